package ru.renritec.rutubeplayer.player.controller.ads.yndx

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.yandex.mobile.ads.instream.model.MediaFile
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd

/**
 * Written from its callers (YandexInstreamAdHelper, and the SDK's InstreamAdPlayer calls that
 * RtInstreamAdPlayerListener names), after the IMA twin GoogleImaAdPlayer: the ad's media file
 * plays on an ExoPlayer of its own in the ad layout's PlayerView, read through MediaSourceCreator
 * (the ad media disk cache), and the player's state changes go to the SDK's listener.
 */
internal class YandexInstreamAdPlayer(
    private val mExoPlayerView: PlayerView,
    private val handleAudioFocus: Boolean,
) : InstreamAdPlayer {

    /**
     * The ad the listener's callbacks name: prepareAd hands over only its media file.
     */
    private class PreparedVideoAd(val mediaFile: MediaFile) : VideoAd

    /**
     * Maps ExoPlayer state changes to listener callbacks for the prepared ad; nothing is reported
     * before prepareAd.
     */
    private inner class AdPlayerEventListener : Player.Listener {
        private var mAdStarted = false

        /**
         * The first switch to playing after prepare or end reports onAdStarted; later switches
         * report onAdResumed.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val videoAd = videoAd ?: return
            if (isPlaying) {
                if (mAdStarted) listener?.onAdResumed(videoAd) else listener?.onAdStarted(videoAd)
                mAdStarted = true
            } else if (mAdPlayer.playbackState == Player.STATE_READY) {
                listener?.onAdPaused(videoAd)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            val videoAd = videoAd ?: return
            when (playbackState) {
                Player.STATE_READY -> if (!prepared) {
                    prepared = true
                    listener?.onAdPrepared(videoAd)
                }

                Player.STATE_ENDED -> {
                    mAdStarted = false
                    listener?.onAdCompleted(videoAd)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            mAdStarted = false
            videoAd?.let { listener?.onError(it, InstreamAdPlayerError()) }
        }
    }

    private val mAdPlayer: ExoPlayer = ExoPlayer.Builder(mExoPlayerView.context).build()
    private val mediaSourceCreator = MediaSourceCreator(mExoPlayerView.context)
    private var listener: InstreamAdPlayerListener? = null
    private var videoAd: PreparedVideoAd? = null
    private var prepared = false
    private var isAdDisplayed = false

    override fun setInstreamAdPlayerListener(listener: InstreamAdPlayerListener?) {
        this.listener = listener
    }

    /**
     * Until the duration is known the SDK gets 0 rather than C.TIME_UNSET.
     */
    override fun getAdDuration(): Long =
        if (mAdPlayer.duration == C.TIME_UNSET) 0L else mAdPlayer.duration

    override fun getAdPosition(): Long = mAdPlayer.currentPosition

    override fun isPlayingAd(): Boolean = mAdPlayer.isPlaying

    override fun prepareAd(mediaFile: MediaFile) {
        // Clearing this makes the next playAd attach the player to the view instead of resuming.
        isAdDisplayed = false
        prepared = false
        videoAd = PreparedVideoAd(mediaFile)
        // Buffers the ad without starting it; playback waits for playAd.
        mAdPlayer.playWhenReady = false
        mAdPlayer.setMediaSource(mediaSourceCreator.createMediaSource(mediaFile.url))
        mAdPlayer.prepare()
    }

    override fun playAd() {
        // Only the first playAd after a prepare takes over the view and hides its controls; later
        // calls resume.
        if (isAdDisplayed) {
            resume()
        } else {
            isAdDisplayed = true
            mExoPlayerView.player = mAdPlayer
            mExoPlayerView.useController = false
            mAdPlayer.playWhenReady = true
        }
    }

    override fun pauseAd() {
        pause()
    }

    override fun resumeAd() {
        resume()
    }

    override fun stopAd() {
        mAdPlayer.playWhenReady = false
        mAdPlayer.stop()
        videoAd?.let { listener?.onAdStopped(it) }
    }

    override fun release() {
        mAdPlayer.release()
    }

    override fun setVolume(volume: Float) {
        mAdPlayer.volume = volume
        videoAd?.let { listener?.onVolumeChanged(it, volume) }
    }

    fun pause() {
        if (mAdPlayer.isPlaying) {
            mAdPlayer.playWhenReady = false
        }
    }

    fun resume() {
        if (!mAdPlayer.isPlaying) {
            mAdPlayer.playWhenReady = true
        }
    }

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()
        // With handleAudioFocus true, ExoPlayer requests and handles audio focus itself.
        mAdPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
        mAdPlayer.addListener(AdPlayerEventListener())
    }
}
