/*
 * Plays IMA ads on a dedicated ExoPlayer shown in the given PlayerView, and turns that player's
 * events into IMA callbacks. IMA calls loadAd to prepare a progressive source paused, then playAd
 * to attach the player to the view and start it; pauseAd and stopAd stop playback and progress
 * reporting. The inner listener turns playback changes into onPlay or onResume, onPause, onLoaded,
 * onEnded and onError for every registered callback. While an ad plays, a 250 ms main-thread timer
 * pushes progress to the callbacks. The current AdMediaInfo is shared state: apart from progress
 * updates, callbacks fire only while it is non-null.
 */
package ru.renritec.rutubeplayer.player.controller.ads.google

import android.net.Uri
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class GoogleImaAdPlayer(
    private val listener: GoogleImaAdProgressListener,
    private val mExoPlayerView: PlayerView,
    private val handleAudioFocus: Boolean,
) : VideoAdPlayer {

    /**
     * Registered once in init; it keeps per-ad state so that the first start of an ad reports
     * onPlay and later starts report onResume.
     */
    inner class AdPlayerEventListener : Player.Listener {
        private var mAdStarted = false
        /**
         * Starts at 0, which matches no Player state, so the first real state always passes the
         * change check.
         */
        private var mPreviousPlaybackState = 0
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                onResumePlayback()
            } else {
                onPausePlayback()
            }
        }

        private fun onResumePlayback() {
            adMediaInfo?.let { adMediaInfo ->
                for (callback in adCallbacks) {
                    // Example: start, pause and start again gives onPlay, onPause, onResume.
                    if (mAdStarted) callback.onResume(adMediaInfo)
                    else callback.onPlay(adMediaInfo)
                }
            }
            mAdStarted = true
        }

        private fun onPausePlayback() {
            adMediaInfo?.let { adMediaInfo ->
                for (callback in adCallbacks) {
                    callback.onPause(adMediaInfo)
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // A state repeated while only playWhenReady changes is filtered out, so toggling pause
            // in READY does not report onLoaded again.
            if (mPreviousPlaybackState != playbackState) {
                mPreviousPlaybackState = playbackState
                when (playbackState) {
                    Player.STATE_ENDED -> onEndedState()
                    Player.STATE_READY -> onReadyState()
                }
            }
        }

        private fun onReadyState() {
            adMediaInfo?.let { adMediaInfo ->
                for (callback in adCallbacks) {
                    callback.onLoaded(adMediaInfo)
                }
            }
        }

        private fun onEndedState() {
            // Reset so that the next ad's first start reports onPlay rather than onResume.
            mAdStarted = false
            adMediaInfo?.let { adMediaInfo ->
                for (callback in adCallbacks) {
                    callback.onEnded(adMediaInfo)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // After an error, the next start is reported as onPlay.
            mAdStarted = false
            for (callback in adCallbacks) {
                if (adMediaInfo != null) {
                    callback.onError(adMediaInfo!!)
                }
            }
            listener?.onError()
        }
    }

    private val TAG by lazy { GoogleImaAdPlayer::class.java.simpleName }
    private val mAdPlayer: ExoPlayer = ExoPlayer.Builder(mExoPlayerView.context).build()
    private var adMediaInfo: AdMediaInfo? = null
    /**
     * Holds the IMA callbacks; every event loop in this class notifies each one in the order
     * added.
     */
    private val adCallbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> = ArrayList(1)
    /**
     * False from loadAd until the first playAd; it chooses between first start and resume, and
     * gates progress reporting.
     */
    private var isAdDisplayed = false
    private var adVideoProgressSubscription: Disposable? = null
    private var realPause = false

    override fun getAdProgress(): VideoProgressUpdate {
        // While the duration is still unknown, ExoPlayer reports a negative value, so IMA gets
        // VIDEO_TIME_NOT_READY.
        return if (!isAdDisplayed || mAdPlayer.duration <= 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(mAdPlayer.currentPosition, mAdPlayer.duration)
        }
    }

    /**
     * ExoPlayer volume is a float from 0 to 1; truncation gives 0 for 0.5 and 1 only at full
     * volume.
     */
    override fun getVolume() = mAdPlayer.volume.toInt()

    override fun loadAd(mediaInfo: AdMediaInfo?, podInfo: AdPodInfo?) {
        // Cleared so that the following playAd attaches the player to the view instead of
        // resuming.
        isAdDisplayed = false
        val adUrl = mediaInfo?.url
        adMediaInfo = mediaInfo
        val defaultDataSourceFactory = DefaultDataSourceFactory(mExoPlayerView.context, "ad player")
        val uri = Uri.parse(adUrl)
        val audioSource: MediaSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
        // Prepared paused, so buffering reaches READY (onLoaded) without playing until playAd.
        mAdPlayer.playWhenReady = false
        // Resets position and state, so each ad starts from the beginning with nothing left over
        // from the previous one.
        mAdPlayer.prepare(audioSource, true, true)
    }

    override fun playAd(mediaInfo: AdMediaInfo?) {
        startAdProgressUpdates()
        if (isAdDisplayed) {
            resume()
        } else {
            isAdDisplayed = true
            // The shared view now renders the ad, with playback controls hidden.
            mExoPlayerView.player = mAdPlayer
            mExoPlayerView.useController = false
            mAdPlayer.playWhenReady = true
        }
    }

    override fun pauseAd(mediaInfo: AdMediaInfo?) {
        stopAdProgressUpdates()
        pause()
    }

    override fun stopAd(mediaInfo: AdMediaInfo?) {
        stopAdProgressUpdates()
        // Only pauses; isAdDisplayed stays true, so a later playAd without a new loadAd resumes
        // this ad.
        mAdPlayer.playWhenReady = false
    }

    override fun release() {
        mAdPlayer.release()
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        if (videoAdPlayerCallback != null) {
            adCallbacks.add(videoAdPlayerCallback)
        }
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        adCallbacks.remove(videoAdPlayerCallback)
    }

    private fun startAdProgressUpdates() {
        // Disposes any running timer first, so repeated playAd calls never leave two timers
        // running.
        stopAdProgressUpdates()

        // Ticks the main thread cannot handle yet are dropped; errors are only printed, and they
        // end the timer.
        adVideoProgressSubscription = Flowable.interval(250, 250, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateAdProgress() },
                { obj: Throwable -> obj.printStackTrace() }
            )
    }

    private fun stopAdProgressUpdates() {
        adVideoProgressSubscription?.dispose()
        adVideoProgressSubscription = null
    }

    private fun updateAdProgress() {
        for (callback in adCallbacks) {
            // Example: 1.5 s into a 30 s ad, each callback gets position 1500 and duration 30000
            // ms.
            callback.onAdProgress(adMediaInfo, getAdProgress())
        }
    }

    private fun pause(isRealPause: Boolean = false) {
        // Acts only while playing, so pausing an already paused ad leaves the player unchanged.
        if (mAdPlayer.isPlaying) {
            mAdPlayer.playWhenReady = false
        }
        realPause = isRealPause
    }

    private fun resume() {
        realPause = false
        // Starts only when not already playing; onIsPlayingChanged then reports onResume.
        if (!mAdPlayer.isPlaying) {
            mAdPlayer.playWhenReady = true
        }
    }

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()
        // When handleAudioFocus is true, ExoPlayer requests and gives up audio focus for the ad on
        // its own.
        mAdPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
        mAdPlayer.addListener(AdPlayerEventListener())
    }
}
