/*
 * Looks up the callback stored under the banner's key in the module's callback registry and calls
 * it with BannerSignal; a missing key does nothing.
 */
package unnamed

internal class RemoveBannerCallback(
    private val holder: BannerModule,
    private val banner: BannerResult2
) {
    suspend operator fun invoke() {
        (holder.bannerCallbacks.value as BannerCallbackRegistry).callbacks[banner.key].let { callback ->
            if (callback != null) {
                callback(BannerSignal)
            }
        }
    }
}
