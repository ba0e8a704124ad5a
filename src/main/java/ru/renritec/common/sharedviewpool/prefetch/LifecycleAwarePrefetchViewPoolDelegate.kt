/*
 * Serves a ViewPoolWithPrefetcher as a read-only property of a ViewPoolStoreOwner and ties it to a
 * lifecycle. The first onCreate passes the pool to the prefetch callback, and onDestroy clears the
 * pool. Both lateinit fields must be assigned before getValue or onCreate is called, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package ru.renritec.common.sharedviewpool.prefetch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewPoolWithPrefetcher
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.renritec.common.sharedviewpool.store.ViewPoolStoreOwner

internal class LifecycleAwarePrefetchViewPoolDelegate :
    ReadOnlyProperty<ViewPoolStoreOwner, RecyclerView.RecycledViewPool>,
    DefaultLifecycleObserver {

    /**
     * Stays true for the delegate's whole life, so a later onCreate after onDestroy has cleared
     * the pool does not prefetch again.
     */
    private var hasBeenPrefetched: Boolean = false

    private lateinit var viewPoolWithPrefetcher: ViewPoolWithPrefetcher
    private lateinit var viewPoolPrefetchBound: (ViewPoolWithPrefetcher) -> Unit

    /**
     * The property is typed as RecycledViewPool, but the prefetching subclass instance is
     * returned.
     */
    override fun getValue(
        thisRef: ViewPoolStoreOwner,
        property: KProperty<*>,
    ): ViewPoolWithPrefetcher = viewPoolWithPrefetcher

    override fun onCreate(owner: LifecycleOwner) {
        if (!hasBeenPrefetched) {
            hasBeenPrefetched = true
            viewPoolPrefetchBound(viewPoolWithPrefetcher)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewPoolWithPrefetcher.clear()
    }
}
