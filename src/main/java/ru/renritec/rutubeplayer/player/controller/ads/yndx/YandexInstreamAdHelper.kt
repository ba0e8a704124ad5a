/*
 * Loads a Yandex instream ad for a page id and, once it arrives, builds an ad view with an
 * ExoPlayer-based ad player and a dummy content player, attaches the view to the RtPlayerView and
 * binds the ad to it. Control runs from loadInstreamAd to the loader callback and then to
 * initAndShowAd, which calls init before showInstreamAd because binding needs the fields init
 * sets. Results reach YandexAdProgressListener: load failures as onLoadError, setup and playback
 * failures as onError, and stops and skips as onAdSkipped. pauseAd and destroy use null checks, so
 * they can run before any ad has loaded.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import com.google.android.exoplayer2.ui.PlayerView
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdBinder
import com.yandex.mobile.ads.instream.InstreamAdLoader
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd
import java.util.Locale
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers.RtInstreamAdListener
import ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers.RtInstreamAdLoaderListener
import ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers.RtInstreamAdLoaderResult
import ru.renritec.rutubeplayer.player.controller.ads.yndx.wrappers.RtInstreamAdResult

/**
 * Handles one ad session; handleAudioFocus goes straight to the ad player, and a null pageId makes
 * loadInstreamAd fail at once.
 */
internal class YandexInstreamAdHelper(
    private val ctx: Context,
    private val view: RtPlayerView,
    private val pageId: String?,
    private val handleAudioFocus: Boolean,
    private val listener: YandexAdProgressListener,
) {
    private val tag: String by lazy { YandexInstreamAdHelper::class.java.simpleName }

    private var mInstreamAdBinder: InstreamAdBinder? = null

    private var mDummyVideoPlayer: DummyContentVideoPlayer? = null
    private var mInstreamAdLoader: InstreamAdLoader? = null
    private var mInstreamAdView: InstreamAdView? = null

    private var mInstreamAdPlayer: YandexInstreamAdPlayer? = null

    /**
     * Load-stage callbacks: a loaded ad goes to initAndShowAd, and a failed load is reported as
     * onLoadError so the caller can tell it apart from playback errors.
     */
    private val mRtInstreamAdLoaderResult = object : RtInstreamAdLoaderResult {
        override fun onSuccess(instreamAd: InstreamAd) {
            initAndShowAd(instreamAd)
        }

        override fun onError(reason: String) {
            Log.e(tag, "Failed to present instream ad. Reason: $reason")
            listener.onLoadError()
        }
    }

    /**
     * Binder-stage callbacks ignore completion and preparation, so only errors reach the listener,
     * as onError.
     */
    private val mRtInstreamAdResult = object : RtInstreamAdResult {
        override fun onInstreamAdCompleted() {
        }

        override fun onInstreamAdPrepared() {
        }

        override fun onError(reason: String) {
            Log.e(tag, "Failed to present instream ad. Reason: $reason")
            listener.onError()
        }
    }

    fun loadInstreamAd() {
        if (pageId == null) {
            listener.onLoadError()
        } else {
            // Each call makes a new loader and keeps it in a field, so it stays referenced until
            // the result arrives.
            mInstreamAdLoader = InstreamAdLoader(ctx).also {
                it.setInstreamAdLoadListener(RtInstreamAdLoaderListener(mRtInstreamAdLoaderResult))
            }
            val adRequestConfiguration =
                InstreamAdRequestConfiguration.Builder(pageId).build()
            mInstreamAdLoader?.loadInstreamAd(ctx, adRequestConfiguration)
        }
    }

    private fun initAndShowAd(instreamAd: InstreamAd) {
        // Report an error when the ad has no preroll break
        var haveAd = false
        for (adBreak in instreamAd.adBreaks) {
            // The type match ignores case, so "Preroll" also counts; a list holding only a midroll
            // break leaves haveAd false.
            if (adBreak.type.lowercase(Locale.getDefault()) == "preroll") {
                haveAd = true
                break
            }
        }
        if (!haveAd) {
            listener.onError()
        }
        // showInstreamAd asserts non-null on the view and both players, so it runs only after init
        // has returned true; onLoadSuccess is sent before binding.
        if (init()) {
            listener.onLoadSuccess()
            showInstreamAd(instreamAd)
        } else {
            listener.onError()
        }
    }

    @SuppressLint("InflateParams")
    private fun init(): Boolean {
        val layoutInflater = LayoutInflater.from(ctx)
        mInstreamAdView =
            layoutInflater.inflate(R.layout.player_yndx_ad_layout, null, false) as? InstreamAdView
        val exoPlayerView = mInstreamAdView?.findViewById<PlayerView>(R.id.exo_player_view)
        return if (mInstreamAdView != null && exoPlayerView != null) {
            mDummyVideoPlayer = DummyContentVideoPlayer(listener)
            YandexInstreamAdPlayer(exoPlayerView, handleAudioFocus).also {
                // instreamAdPlayerObserver is declared further down but is set during
                // construction, so it is ready when init runs from the load callback.
                it.setInstreamAdPlayerListener(instreamAdPlayerObserver)
                mInstreamAdPlayer = it
                resetAdView()
            }
            true
        } else {
            false
        }
    }

    private fun resetAdView() {
        view.setAdView(mInstreamAdView)
    }

    private fun showInstreamAd(instreamAd: InstreamAd) {
        // Binds the ad, ad player and dummy content player to the ad view; the binder is kept so
        // destroy can unbind it.
        InstreamAdBinder(ctx, instreamAd, mInstreamAdPlayer!!, mDummyVideoPlayer!!).apply {
            setInstreamAdListener(RtInstreamAdListener(mRtInstreamAdResult))
            bind(mInstreamAdView!!)
            mInstreamAdBinder = this
        }
    }

    fun pauseAd() {
        mInstreamAdPlayer?.pause()
    }

    fun resumeAd() {
        // The ad view is handed to the host view again before playback resumes.
        resetAdView()
        mInstreamAdPlayer?.resume()
    }

    fun destroy() {
        // Teardown unbinds the binder first, then destroys the dummy content player, releases the
        // ad player and detaches the view from the host.
        if (mInstreamAdBinder != null) {
            mInstreamAdBinder?.unbind()
        }
        if (mDummyVideoPlayer != null) {
            mDummyVideoPlayer?.onDestroy()
        }
        if (mInstreamAdPlayer != null) {
            mInstreamAdPlayer?.release()
        }
        if (mInstreamAdView != null) {
            view.setAdView(null)
            mInstreamAdView = null
        }
    }

    private val instreamAdPlayerObserver = object : InstreamAdPlayerListener {
        override fun onAdPrepared(videoAd: VideoAd) {
        }

        override fun onAdStarted(videoAd: VideoAd) {
        }

        override fun onAdResumed(videoAd: VideoAd) {
        }

        override fun onAdPaused(videoAd: VideoAd) {
        }

        override fun onAdCompleted(videoAd: VideoAd) {
        }

        // A stopped ad is reported the same way as a skipped one.
        override fun onAdStopped(videoAd: VideoAd) {
            listener.onAdSkipped()
        }

        override fun onAdSkipped(videoAd: VideoAd) {
            listener.onAdSkipped()
        }

        override fun onAdBufferingStarted(videoAd: VideoAd) {
        }

        override fun onAdBufferingFinished(videoAd: VideoAd) {
        }

        override fun onVolumeChanged(videoAd: VideoAd, volumeValue: Float) {
            listener.onAdSoundChanged(volumeValue)
        }

        override fun onError(videoAd: VideoAd, error: InstreamAdPlayerError) {
            listener.onError()
        }
    }

}
