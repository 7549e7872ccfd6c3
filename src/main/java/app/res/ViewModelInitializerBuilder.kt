/*
 * Collects ViewModel creation functions by class and packs them into a factory. build copies the
 * current list into a new array, so initializers added later do not change a factory already
 * built. Adding the same class twice keeps both entries.
 */
package app.res

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelInitializerBuilder {

    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T: ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = ViewModelInitializerFactory(*initializers.toTypedArray())
}
