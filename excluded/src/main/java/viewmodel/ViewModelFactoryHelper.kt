package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

object ViewModelFactoryHelper {
    // Falls back to the older create overloads for factories that don't implement the newer ones
    @JvmStatic
    fun <VM : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: CreationExtras
    ): VM {
        // Tries KClass with extras, then Class with extras, then Class alone; only
        // AbstractMethodError moves on to the next try.
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        } as VM
    }
}
