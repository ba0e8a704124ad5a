/*
 * ViewModelProvider.Factory that returns whatever an injected Provider yields for each request.
 */
package ru.renritec.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class DefaultViewModelProviderFactory(
    private val provider: Provider<out ViewModel>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because generics are erased, this cast is not checked here, and a type mismatch would
        // only surface at the caller.
        return provider.get() as T
    }
}
