/*
 * Creates ViewModels by matching the requested class exactly against the registered initializers.
 */
package app.res

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    private val initializers = initializers

    // The last initializer registered for the requested class wins.
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        initializers.fold(modelClass.name to null as ViewModel?) { (listedTitle, viewModel), initializer ->
            if(initializer.clazz == modelClass){
                // Every matching initializer is invoked, so with duplicates each one runs even
                // though only the last result is kept.
                listedTitle to (initializer.initializer(extras) as? ViewModel)
            } else {
                listedTitle to viewModel
            }
        }.let { (listedTitle, viewModel) ->
            viewModel ?: throw IllegalArgumentException("No initializer set for given class $listedTitle")
        } as T
}
