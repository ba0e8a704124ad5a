/*
 * Loads a banner for the URL, flex width and height flags and request parameters through the
 * repository's banner tracker, returning its result unchanged.
 */
package unnamed

class FetchResourceContinuation(
    private val repository: BannerRepository,
    private val url: String,
    private val isFlexWidth: Boolean,
    private val isFlexHeight: Boolean,
    private val requestParams: BannerRequestParams,
) {
    suspend fun invokeSuspend(): Any? {
        val value: BannerTracker = repository.bannerTracker
        return (value as BannerTrackerImpl).loadBanner(url, isFlexWidth, isFlexHeight, requestParams)
    }
}
