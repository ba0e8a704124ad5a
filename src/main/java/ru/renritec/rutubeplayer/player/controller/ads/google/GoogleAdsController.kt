/*
 * Plays one IMA ad by building a GoogleImaAdHelper and turning its callbacks into VAST tracker
 * events and AdControllerListener calls. play starts a load timeout, creates the helper and asks
 * it to load. A successful load cancels the timeout, hides the player's own ad controls and
 * reports the ad as ready and started. Each error path and completion in this class goes through
 * finishAd, which stops the helper before reporting the end, so the IMA objects are released
 * before the listener hears the ad finished. pause and resume are handed to the helper after the
 * base class handles them.
 */
package ru.renritec.rutubeplayer.player.controller.ads.google

import android.content.Context
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.exception.CreativeInvalidResponseCodeException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

internal class GoogleAdsController(
    private val applicationContext: Context,
    private val url: String?,
    private val player: RtPlayer,
    adControllerListener: AdControllerListener,
    vastEventTracker: VastEventTracker,
    adPlayingInfo: AdPlayingInfo,
    private val view: RtPlayerView,
    controllerPlayInfoProvider: IProvideControllerPlayInfo,
) : BaseAdController(adControllerListener, vastEventTracker, adPlayingInfo, controllerPlayInfoProvider) {

    /**
     * Created on each play call and released in stop; it is null before the first play, so pause,
     * resume and stop before then reach only the base class.
     */
    private var helper: GoogleImaAdHelper? = null
    /**
     * Returned by catchesAudioFocus and passed to the helper; nothing in this class sets it to
     * true.
     */
    private var handleAudioFocus = false
    private var stopped = false

    override fun catchesAudioFocus(): Boolean {
        return handleAudioFocus
    }

    init {
        manualPlayerControl = true
    }

    override fun play() {
        // If the timeout fires before onLoadSuccess cancels it, the load counts as a tracker error
        // and the ad ends with the exception the timeout supplies.
        startTimeoutDisposable {
            vastEventTracker.onErrorLoading()
            finishAd(it)
        }
        helper = GoogleImaAdHelper(
            applicationContext,
            view,
            url,
            handleAudioFocus,
            object : GoogleImaAdProgressListener {
                override fun onLoadSuccess() {
                    cancelTimeoutDisposable()
                    prepareViews()
                    adControllerListener.onAdReadyForPlay()
                    adControllerListener.onAdStarted()
                }

                override fun onLoadError() {
                    vastEventTracker.onErrorLoading()
                    // Load failures carry code 0, while playback errors in onError below carry -1,
                    // so the exception passed to the listener tells the two cases apart.
                    finishAd(CreativeInvalidResponseCodeException(0))
                }

                override fun onComplete() {
                    vastEventTracker.onAdComplete()
                    finishAd(null)
                }

                override fun onPauseContentVideo() {
                    // Holds the main content video while IMA plays the ad.
                    player.setVideoPlayWhenReady(false)
                }

                override fun onAdClicked() {
                    adControllerListener.onAdClicked(adPlayingInfo.getAdsType(), adPlayingInfo.getAdToShow()?.url)
                }

                override fun onAdSkipped() {
                    adControllerListener.onSkipped(adPlayingInfo.getAdsType(), url)
                }

                override fun onError() {
                    vastEventTracker.onErrorLoading()
                    finishAd(CreativeInvalidResponseCodeException(-1))
                }
            },
            controllerPlayInfoProvider,
        )
        helper?.loadImaAd()
    }

    override fun stop() {
        stopped = true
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
        // IMA draws its own controls inside the helper's ad container, so the player's skip
        // button, link, playback control and countdown are hidden and cleared to avoid showing two
        // sets.
        view.setAdSkipButtonVisible(false)
        view.setAdLinkVisible(false)
        view.setAdPlaybackVisible(false)
        view.setAdTimeLeftVisible(false)
        view.setAdTimeLeft(null)
        view.setAdSkipSeconds(0)
    }

    private fun finishAd(error: Exception?) {
        // Stopping first cancels the timeout and releases the IMA loader and manager before the
        // listener is told the ad ended.
        stop()
        adControllerListener.onAdFinished(error)
    }
}
