/*
 * Resolves a router of a requested class for one ViewModelStoreOwner. It reuses the holder stored
 * there, or creates the router through the supplied Factory or by reflection.
 */
package ru.renritec.dranevik.navigation.router

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Провайдер роутеров
 */
@Suppress("UNCHECKED_CAST")
class RouterProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    factory: Factory? = null,
) {

    /**
     * Once a holder is stored for this owner, its existing router is returned and the creation
     * lambda is not handed to a new holder.
     */
    fun <R : BaseRouter> get(className: Class<R>): R {
        return viewModelStoreOwner
            .getRouterHolder { newInstanceFactory.create(className) }
            .router
    }

    /**
     * Chosen lazily on first use; a null factory falls back to reflection.
     */
    private val newInstanceFactory by lazy { factory ?: DefaultFactory() }

    private class DefaultFactory : Factory {
        override fun <R : BaseRouter> create(className: Class<R>): R {
            // Needs an accessible no-argument constructor, otherwise newInstance throws.
            return className.newInstance()
        }
    }

    interface Factory {
        fun <R : BaseRouter> create(className: Class<R>): R
    }
}
