package unnamed

/**
 * Collects the data flow into the cached value reference.
 */
class DataCollectCoroutine(private val fetcher: SessionConfigFetcher) {
    suspend operator fun invoke() {
        // Suspends until the data flow completes; each emission overwrites the cached configs.
        fetcher.dispatcher.data.collect {
            fetcher.cachedConfigs.set(it)
        }
    }
}
