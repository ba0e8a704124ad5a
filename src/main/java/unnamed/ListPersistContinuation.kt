/*
 * Returns a new set with the list added; duplicates collapse.
 */
package unnamed

import kotlinx.collections.immutable.PersistentSet

suspend fun <T> PersistentSet<T>.listPersistContinuation(value: List<T>) = addAll(value)
