/*
 * Sends an ad load IOException as an AdErrorEvent to the active session of the loader for the
 * failing source; a missing loaded ad, id, loader or session ends it silently.
 */
package unnamed

import java.io.IOException

class AdErrorHandler(
    private val owner: AdsPlaybackController,
    private val adsMediaSource: AdsMediaSource,
    private val adGroupIndex: Int,
    private val adIndexInAdGroup: Int,
    private val exception: IOException
) {
    suspend operator fun invoke() {
        val adMediaKey = owner.loadedAds[adsMediaSource] ?: return
        val adId = adMediaKey.id ?: return
        val listeners = owner.loaders[AdMediaKey(adId)] ?: return
        listeners.activeSession?.handle(
            AdErrorEvent(
                adId,
                adIndexInAdGroup,
                exception
            )
        )
    }
}
