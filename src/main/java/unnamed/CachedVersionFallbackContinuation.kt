/*
 * Loads a coded item and wraps it with the refresh flag; any failure is replaced by a
 * FailedCodedItem carrying the error and a version.
 */
package unnamed

class CachedVersionFallbackContinuation(
    private val remoteRepository: RemoteRepository,
    private val cachedVersion: Int
) {
    suspend fun run(refresh: Boolean): AnalyticsParam {
        val codedItem: CodedItem = try {
            remoteRepository.load(refresh) as CodedItem
        } catch (e: Throwable) {
            // Without refresh the stored cachedVersion is used; with refresh the version comes
            // from awaiting cacheBackoff.
            val version: Int = if (!refresh) {
                cachedVersion
            } else {
                (remoteRepository.cacheBackoff()
                    .await() as Number).toInt()
            }
            FailedCodedItem(e, version)
        }
        return AnalyticsParam(codedItem, refresh)
    }
}
