/*
 * Plays a Yandex instream ad through YandexInstreamAdHelper and turns its callbacks into tracker
 * events and listener notifications. play starts a timeout, builds the helper with a progress
 * listener and asks it to load. A successful load cancels the timeout, sets up the ad UI and
 * reports the ad as ready and started. Errors, the timeout and completion all go through finishAd,
 * which stops the helper and reports the end with an exception or null.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx

import android.content.Context
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.exception.CreativeInvalidResponseCodeException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

internal class YandexAdsController(
    private val applicationContext: Context,
    private val pageId: String?,
    private val player: RtPlayer,
    adControllerListener: AdControllerListener,
    vastEventTracker: VastEventTracker,
    adPlayingInfo: AdPlayingInfo,
    private val view: RtPlayerView,
    controllerPlayInfoProvider: IProvideControllerPlayInfo,
) : BaseAdController(
    adControllerListener,
    vastEventTracker,
    adPlayingInfo,
    controllerPlayInfoProvider,
) {
    private var helper: YandexInstreamAdHelper? = null
    private var stopped: Boolean = false
    private var handleAudioFocus: Boolean = false

    init {
        manualPlayerControl = true
    }

    override fun play() {
        // The timeout is started before the helper exists, so a load that never calls back still
        // ends the ad through finishAd.
        startTimeoutDisposable { throwable: Exception? ->
            vastEventTracker.onErrorLoading()
            finishAd(throwable)
        }
        // Each play call replaces the helper reference, and only the latest helper is paused,
        // resumed or destroyed.
        helper = YandexInstreamAdHelper(
            applicationContext,
            view,
            pageId,
            handleAudioFocus,
            object : YandexAdProgressListener {
                override fun onLoadError() {
                    vastEventTracker.onErrorLoading()
                    // Load failures and playback errors pass different codes, each after logging a
                    // loading error.
                    finishAd(CreativeInvalidResponseCodeException(0))
                }

                override fun onLoadSuccess() {
                    // Cancelling first stops the timeout from finishing an ad that has already
                    // loaded.
                    cancelTimeoutDisposable()
                    prepareViews()
                    adControllerListener.onAdReadyForPlay()
                    adControllerListener.onAdStarted()
                }

                override fun onError() {
                    vastEventTracker.onErrorLoading()
                    finishAd(CreativeInvalidResponseCodeException(-1))
                }

                override fun onComplete() {
                    vastEventTracker.onAdComplete()
                    finishAd(null)
                }

                override fun onPauseContentVideo() {
                    player.setVideoPlayWhenReady(false)
                }

                override fun onAdSkipped() {
                    // The URL is null when there is no ad to show.
                    adControllerListener.onSkipped(adPlayingInfo.getAdsType(), adPlayingInfo.getAdToShow()?.url)
                }

                override fun onAdSoundChanged(volume: Float) {
                    adControllerListener.onAdSoundChanged(volume)
                }
            },
        )
        helper?.loadInstreamAd()
    }

    override fun stop() {
        stopped = true
        // Every finish path runs through here, so the timeout is always cancelled and the helper
        // destroyed.
        cancelTimeoutDisposable()
        helper?.destroy()
    }

    override fun pause() {
        super.pause()
        helper?.pauseAd()
    }

    override fun resume() {
        super.resume()
        helper?.resumeAd()
    }

    private fun prepareViews() {
        // The skip button and link are shown only when the UI info enables them, and stay hidden
        // when it is absent.
        view.setAdSkipButtonVisible(adPlayingInfo.getUiInfo()?.closeAdButtonVisible ?: false)
        view.setAdLinkVisible(adPlayingInfo.getUiInfo()?.canOpenLink ?: false)
        view.setAdPlaybackVisible(false)
        view.setAdTimeLeftVisible(false)
        view.setAdTimeLeft(null)
        view.setAdSkipSeconds(0)
    }

    private fun finishAd(e: Exception?) {
        // The helper is stopped before the listener is told the ad finished.
        stop()
        adControllerListener.onAdFinished(e)
    }

    /**
     * Returns the same flag that was given to the helper when it was created.
     */
    override fun catchesAudioFocus(): Boolean = handleAudioFocus
}
