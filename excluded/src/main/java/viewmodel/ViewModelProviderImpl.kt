/*
 * Returns the ViewModel stored under a key, or builds one with the factory and stores it; the
 * factory receives the caller's extras plus that key.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import kotlin.reflect.KClass

import viewmodelsupport.ViewModelProviders

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {

    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviders.getDefaultKey(modelClass)
    ): T {
        val viewModel = store.get(key)

        // A null entry or one of another type fails this check, so a new instance is built and
        // replaces it under the same key.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // Copying leaves the shared extras unchanged when the key is added.
        val mutableExtras = MutableCreationExtras(extras)
        mutableExtras[ViewModelProviders.ViewModelKey] = key

        return ViewModelFactoryHelper.createViewModel(factory, modelClass, mutableExtras)
            .also { store.put(key, it) }
    }
}
