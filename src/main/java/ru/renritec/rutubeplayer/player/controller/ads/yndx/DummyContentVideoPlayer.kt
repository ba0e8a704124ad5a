/*
 * A content VideoPlayer for the Yandex instream SDK that plays nothing. Duration, position and
 * volume are always zero, and prepareVideo immediately reports the video as prepared to the SDK
 * listener. Pause and resume requests go to the optional progress listener as a content pause and
 * as completion.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx

import com.yandex.mobile.ads.instream.player.content.VideoPlayer
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener

class DummyContentVideoPlayer(
    private val listener: YandexAdProgressListener?
) : VideoPlayer {

    private var mVideoPlayerListener: VideoPlayerListener? = null

    override fun prepareVideo() {
        mVideoPlayerListener?.onVideoPrepared()
    }

    override fun setVideoPlayerListener(videoPlayerListener: VideoPlayerListener?) {
        mVideoPlayerListener = videoPlayerListener
    }

    override fun getVideoDuration(): Long {
        return 0L
    }

    override fun getVideoPosition(): Long {
        return 0L
    }

    override fun pauseVideo() {
        listener?.onPauseContentVideo()
    }

    override fun resumeVideo() {
        // A resume request is reported as onComplete, not as a resume.
        listener?.onComplete()
    }

    override fun getVolume(): Float {
        return 0.0f
    }

    /**
     * This drops the SDK listener, so a later prepareVideo call notifies nobody.
     */
    fun onDestroy() {
        mVideoPlayerListener = null
    }

}
