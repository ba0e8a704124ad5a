/*
 * Fetches a list once through the source on default options and returns null instead of throwing
 * when the fetch or the list cast fails.
 */
package unnamed

class RetryingListFetcher(
    val source: RemoteSourceLoader, val retryPolicy: FeedSettings
) : RemoteListSource {

    override suspend fun fetch(): Any? {
        val result = runCatching {
            CoroutineLauncher.runOn(
                DefaultValues.defaultOptions, ResponseBodyLambda(source.fetchOnce(TaggedInvoker2(this, 3)), null)
            ) as List<*>
        }
        return result.getOrNull()
    }
}
