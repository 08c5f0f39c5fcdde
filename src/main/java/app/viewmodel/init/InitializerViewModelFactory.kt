/*
 * Creates a view model by comparing the requested class with each initializer's class and invoking
 * the matching initializer with the creation extras. Classes match only by exact equality, so an
 * initializer for a superclass never serves a subclass.
 */
package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Generic factory that takes in a list of [ViewModelInitializer]s
 */
internal class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Every initializer is scanned, so with duplicates each match is invoked and only the last
     * result is kept.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // The last matching initializer wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        // The factory throws when no initializer matches, and never returns null.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
