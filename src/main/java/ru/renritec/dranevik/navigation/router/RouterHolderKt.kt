/*
 * Fetches the router holder from this owner's ViewModel store, keyed by the RouterHolderViewModel
 * class. The factory, and with it routerProducer, is consulted only when no holder is stored yet.
 */
@file:JvmName("RouterHolderKt")

package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Получение владельца роутера
 */
@Suppress("UNCHECKED_CAST")
inline fun <R: BaseRouter> ViewModelStoreOwner.getRouterHolder(
    noinline routerProducer: () -> R
): RouterHolder<R> {
    return ViewModelProvider(this, RouterHolderViewModelFactory<R>(routerProducer))
        .get(RouterHolderViewModel::class.java) as RouterHolder<R>
}
