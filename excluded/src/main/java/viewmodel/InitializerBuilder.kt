/*
 * Keeps at most one creation lambda per ViewModel class. It turns the collected lambdas into a
 * ViewModelProvider.Factory through ViewModelProviders.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

import viewmodelsupport.KClassNames
import viewmodelsupport.ViewModelProviders

class InitializerBuilder {
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (extras: CreationExtras) -> T) {
        // Registering the same class a second time throws IllegalArgumentException and does not
        // replace the first lambda.
        require(!initializers.contains(clazz)) {
            "A `initializer` with the same `clazz` has already been added: " +
                    "${KClassNames.canonicalName(clazz)}."
        }
        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    fun build(): ViewModelProvider.Factory =
        ViewModelProviders.createInitializerFactory(initializers.values)
}
