/*
 * Delegates to the owner producer on each call, so the owner is not cached here.
 */
package ru.renritec.app.ui.fragment.player

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
