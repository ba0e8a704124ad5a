/*
 * Plays one MP4 ad creative through RtPlayer and turns its callbacks into VAST tracking events, ad
 * view updates and a finish signal for the listener. play takes the trimmed media file URL, or
 * finishes with no error when it is blank. startPlaying hands the URL, the ad timeout and two
 * event listeners to the player, then sets up the ad view. The inline listener compares each
 * progress position with lastAdPlayProgress to spot quartile crossings. Each end path shown calls
 * stop before onAdFinished.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mp4

import com.google.android.exoplayer2.upstream.HttpDataSource
import java.net.SocketTimeoutException
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import ru.renritec.rutubeapi.network.vast.IVastAdEvents
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.ads.RtPlayerAdsView
import ru.renritec.rutubeplayer.player.controller.exception.CreativeInvalidResponseCodeException
import ru.renritec.rutubeplayer.player.controller.exception.CreativeTimeoutException
import ru.renritec.rutubeplayer.player.controller.exception.CreativeUnknownException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

internal class Mp4AdsController(
    private val selectedMediaFile: VastMediaFile?,
    private val player: RtPlayer,
    adControllerListener: AdControllerListener,
    vastEventTracker: VastEventTracker,
    adPlayingInfo: AdPlayingInfo,
    private val view: RtPlayerAdsView,
    controllerPlayInfoProvider: IProvideControllerPlayInfo
) : BaseAdController(adControllerListener, vastEventTracker, adPlayingInfo, controllerPlayInfoProvider) {

    /**
     * Position in ms from the previous progress callback, compared with each quartile point to
     * detect a crossing.
     */
    private var lastAdPlayProgress = 0L

    private fun startPlaying(videoUrl: String) {
        player.setAdsPlayWhenReady(true)
        // getAdToShow() is force-unwrapped, so an ad must already be selected or this throws.
        player.playAd(
            videoUrl,
            adPlayingInfo.getAdToShow()!!.adtimeout,
            listOf(
                adControllerListener,
                object : IVastAdEvents {

                    // Stays true until the first callback with a positive position, so impression
                    // and start are reported once per playback.
                    private var isFirstFrame = true

                    override fun onAdReadyForPlay() {
                        adControllerListener.onAdReadyForPlay()
                    }

                    override fun onErrorLoading(e: Exception?) {
                        // A null error is ignored entirely: no tracking, no stop and no finish
                        // call.
                        e ?: return

                        // The class checks are exact matches, so a subclass of
                        // InvalidResponseCodeException maps to CreativeUnknownException.
                        val exception: Exception = when {
                            e.cause?.javaClass == SocketTimeoutException::class.java -> {
                                CreativeTimeoutException()
                            }

                            e.javaClass == HttpDataSource.InvalidResponseCodeException::class.java -> {
                                val responseCode =
                                    (e as HttpDataSource.InvalidResponseCodeException).responseCode
                                CreativeInvalidResponseCodeException(responseCode)
                            }

                            else -> {
                                CreativeUnknownException()
                            }
                        }

                        vastEventTracker.onErrorLoading()
                        stop()
                        adControllerListener.onAdFinished(exception)
                    }

                    override fun onAdProgress(position: Long, duration: Long) {
                        // report ad start or impression
                        if (isFirstFrame && position > 0) {
                            isFirstFrame = false
                            vastEventTracker.onAdImpression()
                            vastEventTracker.onAdStarted()

                            adControllerListener.onAdStarted()
                        }

                        // For example, position 3000 of 12000 gives 0.25; a zero duration or a
                        // position past the end gives 1.
                        val progress =
                            if (duration > 0 && position <= duration) position.toFloat() / duration else 1f

                        // With duration 12000 the points are 3000, 6000, 9000 and 12000; previous
                        // 2900 and current 3100 fires first quartile. The else-if chain reports at
                        // most one event per callback, so a jump from 2000 to 7000 reports only
                        // first quartile.
                        if (isProgressReached(lastAdPlayProgress, duration / 4, position)) {
                            vastEventTracker.onAdFirstQuartile()
                        } else if (isProgressReached(lastAdPlayProgress, duration / 2, position)) {
                            vastEventTracker.onAdMidpoint()
                        } else if (isProgressReached(lastAdPlayProgress, 3 * duration / 4, position)) {
                            vastEventTracker.onAdThirdQuartile()
                        } else if (isProgressReached(lastAdPlayProgress, duration, position)) {
                            vastEventTracker.onAdComplete()
                        }

                        lastAdPlayProgress = position

                        view.setAdProgress(progress, 0F)
                        // For example, 12000 - 3100 = 8900 ms gives 8.9, rounded up to 9 seconds.
                        val timeLeft = ceil((duration - position) / 1000.0).toInt()
                        view.setAdTimeLeft(timeLeft)

                        val skipTime = adPlayingInfo.getUiInfo()?.realSkipTime ?: 0
                        // With realSkipTime 5 and position 3100, floor gives 3, leaving 2 seconds;
                        // the result never drops below 0.
                        val skipSeconds =
                            max(0, skipTime - floor(position.toDouble() / 1000.0).toInt())

                        view.setAdSkipSeconds(skipSeconds)
                        // With a zero duration this ends the ad on the first progress callback.
                        if (position >= duration) {
                            stop()
                            adControllerListener.onAdFinished(null)
                        }
                    }

                    override fun onBufferingProgress(progress: Float) {}
                }
            )
        )

        // The time left is cleared here and filled in by the first progress callback.
        view.setAdSkipButtonVisible(adPlayingInfo.getUiInfo()?.closeAdButtonVisible ?: false)
        view.setAdLinkVisible(adPlayingInfo.getUiInfo()?.canOpenLink ?: false)
        view.setAdLinkText(adPlayingInfo.getUiInfo()?.linkText)
        view.setAdPlaybackVisible(adPlayingInfo.getUiInfo()?.controlsHidden == false)
        view.setAdLinkVisible(adPlayingInfo.getUiInfo()?.canOpenLink ?: false)
        view.setAdTimeLeft(null)
    }

    override fun play() {
        // A missing media file, a null URL or a whitespace-only URL all finish the ad without an
        // error.
        if (selectedMediaFile?.url?.trim().isNullOrBlank()) {
            stop()
            adControllerListener.onAdFinished(null)
        } else {
            startPlaying(selectedMediaFile!!.url!!.trim())
        }
    }

    override fun stop() {
        player.stopPlayingAd()
    }

    override fun pause() {
        super.pause()
        // Only toggles play-when-ready; the ad stays loaded so resume can continue it.
        player.setAdsPlayWhenReady(false)
    }

    override fun resume() {
        super.resume()
        player.setAdsPlayWhenReady(true)
    }

    override fun catchesAudioFocus(): Boolean = false

    companion object {
        /**
         * True only on the callback that moves from strictly below the point to at or above it, so
         * a crossing is reported once.
         */
        private fun <T : Comparable<T>> isProgressReached(prevVal: T, point: T, curVal: T): Boolean {
            return prevVal < point && curVal >= point
        }
    }
}
