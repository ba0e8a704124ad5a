/*
 * Shows an Audience Network in-stream video ad inside the player view as a single creative and
 * reports its events to the VAST tracker. play starts a timeout and then either loads the ad at
 * once or first initializes the Audience Network SDK and decides in its callback. Loading builds
 * an InstreamVideoAdView from the media file URL, sized to the player view, and its listener
 * drives the tracker and the controller listener. Each failure, timeout or completion goes through
 * finishAd, which tears the view down with stop before telling the listener; the exception is null
 * only on completion.
 */
package ru.renritec.rutubeplayer.player.controller.ads.facebook

import android.content.Context
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InstreamVideoAdListener
import com.facebook.ads.InstreamVideoAdView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import ru.renritec.rutubeapi.network.utils.toDp
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.exception.CreativeInvalidResponseCodeException
import ru.renritec.rutubeplayer.player.controller.exception.CreativeTimeoutException
import ru.renritec.rutubeplayer.player.controller.exception.CreativeUnknownException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo

import unnamed.AdsAvailability

class FacebookAdsController(
        private val applicationContext: Context,
        private val selectedMediaFile: VastMediaFile,
        adControllerListener: AdControllerListener,
        vastEventTracker: VastEventTracker,
        adPlayingInfo: AdPlayingInfo,
        private val view: RtPlayerView
) : BaseAdController(
        adControllerListener,
        vastEventTracker,
        adPlayingInfo
) {
    /**
     * Shared by the load callbacks and stop; stop sets it back to null once the view is destroyed.
     */
    private var adView: InstreamVideoAdView? = null
    /**
     * Pending load timer; it is cleared when it fires, when the ad loads, or on stop.
     */
    private var timeoutDisposable: Disposable? = null
    private var stopped: Boolean = false

    override fun onLinkClick(): Boolean {
        return false
    }

    override fun play() {
        // The timer starts before SDK initialization, so init time also counts against the
        // timeout.
        startTimeoutDisposable()

        if (AdsAvailability.isAvailable()) {
            initAd()
        } else {
            // The SDK holds the init listener, so only a weak reference to the controller is kept;
            // if the controller has been collected, the callback does nothing.
            val reference: WeakReference<FacebookAdsController> = WeakReference(this)
            val initListener: AudienceNetworkAds.InitListener =
                    object : AudienceNetworkAds.InitListener {
                        override fun onInitialized(result: AudienceNetworkAds.InitResult) {
                            Log.d("FBAudienceNetwork", result.message)
                            // The result is passed on only while isAvailable() returns false;
                            // handleInitResult checks it again and loads the ad only if it now
                            // returns true.
                            reference.get()?.takeIf { !AdsAvailability.isAvailable() }
                                    ?.handleInitResult(result)
                        }
                    }
            AudienceNetworkAds
                    .buildInitSettings(applicationContext)
                    .withInitListener(initListener)
                    .initialize()
        }
    }

    /**
     * The outcome rests on AdsAvailability.isAvailable(), not on the fields of result.
     */
    private fun handleInitResult(result: AudienceNetworkAds.InitResult) {
        if (AdsAvailability.isAvailable()) {
            initAd()
        } else {
            vastEventTracker.onErrorLoading()
            // A failed initialization is reported as a response code exception with code 0.
            finishAd(CreativeInvalidResponseCodeException(0))
        }
    }

    private fun initAd() {
        loadInstreamAd()
        // Skip button and link follow uiInfo and stay hidden when it is missing; the playback and
        // countdown controls are hidden and the skip delay is zero.
        view.setAdSkipButtonVisible(adPlayingInfo.uiInfo?.closeAdButtonVisible ?: false)
        view.setAdLinkVisible(adPlayingInfo.uiInfo?.canOpenLink ?: false)
        view.setAdPlaybackVisible(false)
        view.setAdTimeLeftVisible(false)
        view.setAdTimeLeft(null)
        view.setAdSkipSeconds(0)
    }

    private fun loadInstreamAd() {
        // In callback mode, SDK integration errors reach the listener's onError.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
        AdSettings.setVisibleAnimation(false)

        val viewSize = view.getViewSize()
        // The ad size is the player view's size converted with toDp.
        adView = InstreamVideoAdView(
                view.context,
                selectedMediaFile.url,
                AdSize(toDp(viewSize.x), toDp(viewSize.y))
        )
        adView?.setAdListener(object : InstreamVideoAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                vastEventTracker.onErrorLoading()
                finishAd(CreativeInvalidResponseCodeException(adError.errorCode))
            }

            override fun onAdLoaded(ad: Ad) {
                // A local copy keeps the null check and the setAdView call on the same instance
                // even if stop clears the field.
                val adView = adView
                // The timer is cancelled before either outcome, so a timeout cannot also fire
                // after the load result.
                cancelTimeoutDisposable()
                if (adView == null || !AdsAvailability.isAvailable()) {
                    vastEventTracker.onErrorLoading()
                    finishAd(CreativeUnknownException())
                } else {
                    // The view is attached first, then the listener is told the ad is ready and
                    // then that it has started.
                    view.setAdView(adView)
                    AdsAvailability.isAvailable()
                    adControllerListener.onAdReadyForPlay()
                    adControllerListener.onAdStarted()
                }
            }

            override fun onAdVideoComplete(ad: Ad) {
                vastEventTracker.onAdComplete()
                finishAd(null)
            }

            override fun onAdClicked(ad: Ad) {
                vastEventTracker.onClick(false)
            }

            override fun onLoggingImpression(ad: Ad) {
                vastEventTracker.onAdImpression()
            }
        })
        adView?.loadAd()
    }

    /**
     * Repeated calls do nothing extra: the view teardown runs only while adView is set, and
     * cancelling an absent timer does nothing.
     */
    override fun stop() {
        AdsAvailability.isAvailable()
        cancelTimeoutDisposable()
        if (adView != null) {
            view.setAdView(null)
            adView?.removeAllViews()
            adView?.destroy()
            adView = null
        }
    }

    /**
     * stop runs first, so the ad view is already detached when the listener reacts.
     */
    private fun finishAd(e: Exception?) {
        stop()
        adControllerListener.onAdFinished(e)
    }

    private fun startTimeoutDisposable() {
        // The timeout is adtimeout seconds, or 3.5 if absent, converted to milliseconds and
        // truncated: 3.5 gives 3500 ms, 2.0005 gives 2000 ms.
        timeoutDisposable = Observable
                .timer((adPlayingInfo.adToShow?.adtimeout ?: 3.5f).times(1000).toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        // The timer has already fired, so the field is cleared before finishAd
                        // calls stop.
                        timeoutDisposable = null
                        vastEventTracker.onErrorLoading()
                        finishAd(CreativeTimeoutException())
                    }
                })
    }

    /**
     * Does nothing when no timer is pending.
     */
    private fun cancelTimeoutDisposable() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }
}
