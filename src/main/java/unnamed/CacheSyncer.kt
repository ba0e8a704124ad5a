/*
 * Suspends until the writer's task completes and returns its result.
 */
package unnamed

private suspend fun CacheMarkerWriter.CacheSyncer(): Any? {
    return task.awaitResult()
}
