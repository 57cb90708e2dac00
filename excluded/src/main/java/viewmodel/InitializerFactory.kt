/*
 * Turns the Class-based create call into a Kotlin class and passes the search among the registered
 * initializers to ViewModelProviders, casting the result to VM without a check.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import viewmodelsupport.ViewModelProviders

class InitializerFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(
        modelClass: Class<VM>,
        extras: CreationExtras
    ): VM {
        val kClass = modelClass.kotlin
        return ViewModelProviders.createViewModelFromInitializers(kClass, extras, *initializers) as VM
    }
}
