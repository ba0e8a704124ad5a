/*
 * Gives Java a static Iterable-to-List conversion through Kotlin's toList.
 */
package unnamed

object ListUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
