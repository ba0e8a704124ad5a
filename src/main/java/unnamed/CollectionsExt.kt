/*
 * Exposes Kotlin's toSet to Java as a static call; the set keeps the items' iteration order.
 */
package unnamed

object CollectionsExt {
    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
