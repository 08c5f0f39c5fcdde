package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

/**
 * Provides a type-safe way to add a [ViewModelInitializer]s for a ViewModel while constructing a
 * [ViewModelProvider.Factory].
 */
public inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.addInitializer(
    noinline initializer: (CreationExtras) -> VM
) {
    // Reified VM takes the class from the lambda's return type, so callers need not pass it. With
    // buildViewModelFactory, add one initializer per class a provider may request.
    addInitializer(VM::class, initializer)
}

/**
 * Constructs a [ViewModelProvider.Factory] for constructing views with [ViewModelInitializer]s.
 *
 * @param builder The builder is provided with an [InitializerViewModelFactoryBuilder] to
 * provide the supported ViewModels for construction.
 */
public inline fun buildViewModelFactory(
    builder: InitializerViewModelFactoryBuilder.() -> Unit
): ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply(builder).build()
