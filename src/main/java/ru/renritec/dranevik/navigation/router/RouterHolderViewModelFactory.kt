/*
 * Builds the RouterHolderViewModel for ViewModelProvider, handing routerProducer through to it.
 */
package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика для получения владельца роутера
 */
@Suppress("UNCHECKED_CAST")
class RouterHolderViewModelFactory<R : BaseRouter> (
    private val routerProducer: () -> R
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a RouterHolderViewModel, so the cast holds only
        // when that class is requested.
        return RouterHolderViewModel<R>(routerProducer) as T
    }
}
