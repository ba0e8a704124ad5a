/*
 * Drives the Media3 AdPlaybackState of one ad group, turning loader decisions into state updates
 * for the player. It keeps its own latest copy of the state. It starts from the state passed in,
 * after resetting the group to as many slots as the group's ad break chain has. Each public method
 * derives a new immutable state from that copy, stores it through apply and then hands it to
 * updateAdPlaybackState. After every public call, the stored copy therefore matches the last state
 * sent out. Ad break indices given to the methods are slots in the player's group for this ad
 * type.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.MediaItem
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.common.util.toPlayerAdGroupIndex
import ru.renritec.adsdk.common.util.toUs

internal class Media3AdGroupDriver(
    parentLogTag: String,
    initialAdPlaybackState: AdPlaybackState,
    adGroup: AdGroup,
    private val updateAdPlaybackState: (newState: AdPlaybackState) -> Unit
) {
    private val tag = "$parentLogTag Media3AdGroupDriver"
    /**
     * Player-side group index derived from the ad type, shared by every call below.
     */
    private val adGroupPlayerIndex = adGroup.adType.toPlayerAdGroupIndex()
    private var adPlaybackState: AdPlaybackState = initialAdPlaybackState

    init {
        // Сначала очистим следы от прошлого использования
        with(AdPlaybackStateUtils) {
            // Runs before any method can act, so leftovers from earlier use of this group are
            // cleared; nothing is emitted until the first call.
            adPlaybackState = adPlaybackState.hardResetGroup(adGroupPlayerIndex, adGroup.adBreaksChain.size)
        }
    }

    fun launchAdGroupNow(
        adBreakIndex: Int,
        adUrl: String,
    ) {
        with(AdPlaybackStateUtils) {
            // Every slot before adBreakIndex is marked skipped, and each result is stored through
            // apply so the next iteration builds on it; e.g. adBreakIndex 2 skips slots 0 and 1
            // before slot 2 gets its media item.
            for (i in 0 until adBreakIndex) {
                adPlaybackState
                    .withSkippedAd(adGroupPlayerIndex.value, i)
                    .apply()
            }
            adPlaybackState = adPlaybackState
                .withAvailableAdMediaItem(
                    adGroupPlayerIndex.value,
                    adBreakIndex,
                    MediaItem.Builder()
                        .setUri(adUrl)
                        .build()
                )
                .withAdResumePositionUs(0)
                .apply()
            AdSdkLogger.v(tag, "launchAdGroupNow: ${adPlaybackState.debugPrint()}")
            adPlaybackState
                .emitOutside()
        }
    }

    fun killAdGroupNow() {
        with(AdPlaybackStateUtils) {
            adPlaybackState
                .forceSkipAdGroup(adGroupPlayerIndex)
                .apply()
                .emitOutside()
            AdSdkLogger.v(tag, "killAdGroupNow: ${adPlaybackState.debugPrint()}")
        }
    }

    fun insertAdBreakNow(
        adBreakIndex: Int,
        adUrl: String,
    ) {
        with(AdPlaybackStateUtils) {
            adPlaybackState
                .withAvailableAdMediaItem(
                    adGroupPlayerIndex.value,
                    adBreakIndex,
                    MediaItem.Builder()
                        .setUri(adUrl)
                        .build()
                )
                .withAdResumePositionUs(0)
                .apply()
                .emitOutside()
            AdSdkLogger.v(tag, "insertAdBreakNow: ${adPlaybackState.debugPrint()}")
        }
    }

    fun skipAdBreakNow(adBreakIndex: Int) {
        with(AdPlaybackStateUtils) {
            adPlaybackState
                .withSkippedAdSafe(adGroupPlayerIndex, AdBreakIndex(adBreakIndex))
                .withAdResumePositionUs(0)
                .apply()
                .emitOutside()
            AdSdkLogger.v(tag, "skipAdBreakNow: ${adPlaybackState.debugPrint()}")
        }
    }

    fun adBreakPlayed(adBreakIndex: Int) {
        with(AdPlaybackStateUtils) {
            adPlaybackState
                .withPlayedAdSafe(adGroupPlayerIndex, AdBreakIndex(adBreakIndex))
                .withAdResumePositionUs(0)
                .apply()
                .emitOutside()
            AdSdkLogger.v(tag, "adBreakPlayed: ${adPlaybackState.debugPrint()}")
        }
    }

    fun adBreakLoadError(adBreakIndex: Int) {
        with(AdPlaybackStateUtils) {
            adPlaybackState
                .withAdLoadErrorSafe(adGroupPlayerIndex, AdBreakIndex(adBreakIndex))
                .withAdResumePositionUs(0)
                .apply()
                .emitOutside()
            AdSdkLogger.v(tag, "adBreakLoadError: ${adPlaybackState.debugPrint()}")
        }
    }

    fun rememberAdPosition(adPosition: Long) {
        adPlaybackState
            .withAdResumePositionUs(adPosition.asMs().toUs().value)
            .apply()
            .emitOutside()
    }

    private fun AdPlaybackState.apply(): AdPlaybackState {
        adPlaybackState = this
        return this
    }

    private fun AdPlaybackState.emitOutside() {
        updateAdPlaybackState.invoke(this)
    }
}
