package androidx.recyclerview.widget

/**
 * Written from its caller (the shared view pool's LifecycleAwarePrefetchViewPoolDelegate): the
 * shared pool that a prefetch bound fills once the owner is created; it is handed out as a plain
 * [RecyclerView.RecycledViewPool], and clear() drops its cached views when the owner is destroyed.
 */
open class ViewPoolWithPrefetcher : RecyclerView.RecycledViewPool()
