/*
 * Wraps the IMA SDK for a single ad tag. It inflates a layout holding an ExoPlayer view and an ad
 * UI container, attaches it to the RtPlayerView, builds an AdsLoader over it and requests ads for
 * the tag URL. loadImaAd is the entry point and has to run first, because the request step
 * dereferences the factory and loader that initialisation creates. When the loader delivers an
 * AdsManager, an inner listener maps IMA ad events onto GoogleImaAdProgressListener calls and
 * starts playback once the ad is loaded. pauseAd and resumeAd go to the GoogleImaAdPlayer, and
 * destroy releases the manager and loader and detaches the layout.
 */
package ru.renritec.rutubeplayer.player.controller.ads.google

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ui.PlayerView
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

/**
 * Для инициации - loadImaAd
 */
class GoogleImaAdHelper(
    private val ctx: Context,
    private val view: RtPlayerView,
    private val url: String?,
    private val handleAudioFocus: Boolean,
    private val listener: GoogleImaAdProgressListener,
    private val controllerPlayInfoProvider: IProvideControllerPlayInfo,
) {
    private val TAG: String by lazy {
        this::class.java.simpleName
    }

    private var sdkFactory: ImaSdkFactory? = null
    private var adsLoader: AdsLoader? = null
    /**
     * Set only when the loader delivers it. It is destroyed before each new request and destroyed
     * and cleared in destroy.
     */
    private var adsManager: AdsManager? = null
    private var adDisplayContainer: AdDisplayContainer? = null

    /**
     * Root of the inflated ad layout; destroy checks it for null to decide whether to detach the
     * ad view from the RtPlayerView.
     */
    private var layoutContainer: ViewGroup? = null
    private var adContainer: ViewGroup? = null

    private var adPlayer: GoogleImaAdPlayer? = null

    //todo подумать над локализацией
    private val language = "ru"

    fun loadImaAd() {
        // A missing URL or a layout without the expected views reports a load error and sends no
        // ad request.
        if (!initImaSdk()) {
            listener.onLoadError()
        } else {
            startAdRequest()
        }
    }

    private fun initImaSdk(): Boolean {
        val urlInner = url
        // A null or empty URL fails before any SDK or view work, so nothing gets attached to the
        // player view.
        if (urlInner.isNullOrEmpty()) {
            return false
        }
        sdkFactory = ImaSdkFactory.getInstance()
        val settings = sdkFactory?.createImaSdkSettings()
        // These settings are passed to createAdsLoader below, so the language has to be set on
        // them before that call.
        settings?.language = language
        // Views and the ad player must exist first, because the display container is built from
        // adContainer and adPlayer.
        if (!initViewAndPlayer()) return false

        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer)
        adsLoader = sdkFactory?.createAdsLoader(ctx, settings, adDisplayContainer)
        // Errors at loader level, before any AdsManager exists, are reported as load failures.
        adsLoader?.addAdErrorListener { adErrorEvent ->
            Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage())
            listener.onLoadError()
        }
        adsLoader?.addAdsLoadedListener(GoogleImaAdsLoadedListener())
        return true
    }

    private fun initViewAndPlayer(): Boolean {
        // Inflated without a parent; it joins the screen only through RtPlayerView.setAdView in
        // resetAdView.
        layoutContainer = LayoutInflater.from(ctx).inflate(R.layout.player_google_ad_layout, null, false) as? ViewGroup
        val exoPlayerView =
            layoutContainer?.findViewById<PlayerView>(R.id.exo_player_view)
        adContainer =
            layoutContainer?.findViewById<ViewGroup>(R.id.ad_ui_container)
        // If either view id is missing, initialisation fails and no ad player is created.
        if (exoPlayerView == null || adContainer == null) {
            return false
        }
        adPlayer = GoogleImaAdPlayer(listener, exoPlayerView, handleAudioFocus)
        resetAdView()
        return true
    }

    private fun resetAdView() {
        // resumeAd calls this too, so the same layout is attached again before playback continues.
        view.setAdView(layoutContainer)
    }

    private fun startAdRequest() {
        // Releases any manager left from an earlier request before asking for a new one.
        adsManager?.destroy()
        val request = sdkFactory!!.createAdsRequest()
        request.adTagUrl = url

        // заглушка
        request.contentProgressProvider = object : ContentProgressProvider {
            // Returns the same fixed values on every call instead of reading the real content
            // position.
            override fun getContentProgress(): VideoProgressUpdate {
                return VideoProgressUpdate(3, 100000)
            }
        }
        adsLoader!!.requestAds(request)
    }

    fun pauseAd() {
        // Pause and resume act on the ad player directly, not on the AdsManager.
        adPlayer?.pauseAd(null)
    }

    fun resumeAd() {
        resetAdView()
        adPlayer?.playAd(null)
    }

    fun destroy() {
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        // Detaches only when a layout was inflated, so destroying a helper whose URL was empty
        // leaves the player view as it was.
        if (layoutContainer != null) {
            view.setAdView(null)
            layoutContainer = null
            adContainer = null
        }
    }

    inner class GoogleImaAdsLoadedListener : AdsLoader.AdsLoadedListener {
        override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
            // The event is taken as non-null. The manager then gets its own error listener, which
            // reports playback errors through onError rather than onLoadError.
            adsManager = adsManagerLoadedEvent!!.adsManager
            adsManager?.addAdErrorListener { adErrorEvent ->
                Log.e(TAG, "Ad Error: ${adErrorEvent.error.message}")
                listener.onError()
            }
            // Shared by every event on this manager so completion is reported once. After
            // CONTENT_RESUME_REQUESTED sets it and calls onComplete, a later ALL_ADS_COMPLETED or
            // SKIPPED is ignored.
            var alreadyCompleted = false
            adsManager?.addAdEventListener { adEvent: AdEvent ->
                if (adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
                    Log.e(TAG, "Event: ${adEvent.type}")
                }
                when (adEvent.type) {
                    AdEvent.AdEventType.LOADED -> {
                        // The listener is told first, so the controller cancels its timeout and
                        // prepares its views before the manager starts the ad.
                        listener.onLoadSuccess()
                        adsManager?.start()
                    }
                    AdEvent.AdEventType.CLICKED -> {
                        listener.onAdClicked()
                    }
                    AdEvent.AdEventType.SKIPPED -> {
                        if (!alreadyCompleted) {
                            listener.onAdSkipped()
                        }
                    }
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                        listener.onPauseContentVideo()
                    }
                    AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                        if (!alreadyCompleted) {
                            listener.onComplete()
                        }
                    }
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        alreadyCompleted = true
                        listener.onComplete()
                    }
                    else -> {
                    }
                }
            }
            val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()

            // Nothing starts the manager here; the LOADED event handled above is what calls start.
            adsManager?.init(adsRenderingSettings)
        }
    }
}
