/*
 * Exposes the store that the shared view pool helpers look up from a context.
 */
package ru.renritec.common.sharedviewpool.store

interface ViewPoolStoreOwner {
    val viewPoolStore: ViewPoolStore
}
