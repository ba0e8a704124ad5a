/*
 * Throws NullPointerException when StoreEntry.key is non-null and otherwise does nothing.
 */
package unnamed

internal suspend fun DependencyHolder.requestContinuation(producerScope: RequestScope) {
    if (StoreEntry.key != null) {
        throw NullPointerException()
    }
}
