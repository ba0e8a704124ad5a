/*
 * Supplies fragments and view holders with a RecyclerView view pool that is shared through the
 * store of the host context and chosen by an optional key. Each call returns an unsynchronized
 * lazy, so the pool is looked up or created only on first access.
 */
package ru.renritec.common.sharedviewpool

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import kotlin.LazyThreadSafetyMode
import ru.renritec.common.sharedviewpool.store.ViewPoolStoreOwner

fun Fragment.sharedViewPools(
    viewPoolKey: String? = null
): Lazy<RecycledViewPool> = lazy(mode = LazyThreadSafetyMode.NONE) {
    // requireActivity throws if the fragment is not attached when the lazy is first read, so read
    // it only after attachment.
    requireActivity().requireViewPoolStoreOwner().getOrCreate(viewPoolKey)
}

fun RecyclerView.ViewHolder.sharedViewPools(
    viewPoolKey: String? = null
): Lazy<RecycledViewPool> = lazy(mode = LazyThreadSafetyMode.NONE) {
    // The check tests the item view's context itself, so a wrapper around the owning activity
    // fails here.
    itemView.context.requireViewPoolStoreOwner().getOrCreate(viewPoolKey)
}

fun Context.requireViewPoolStoreOwner(): ViewPoolStoreOwner {
    check(this is ViewPoolStoreOwner) {
        "Expected Context to implement ViewPoolStoreOwner, but was ${this::class.java.name}"
    }
    return this
}

/**
 * A null key is a valid key and names one shared default pool; the first caller for a key creates
 * its pool.
 */
private fun ViewPoolStoreOwner.getOrCreate(key: String?): RecycledViewPool {
    var viewPool = viewPoolStore[key]
    if (viewPool == null) {
        viewPool = RecycledViewPool()
        viewPoolStore.put(key = key, viewPool = viewPool)
    }
    return viewPool
}
