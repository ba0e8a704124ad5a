/*
 * Casts the collector's source to CachedDataSource and returns its load result.
 */
package unnamed

suspend fun awaitResultContinuation(owner: DebugInfoCollector): Any? {
    return (owner.source as CachedDataSource).load()
}
