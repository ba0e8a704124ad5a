/*
 * Plays one video on a Cast receiver through the shared Cast session. prepare builds MediaInfo
 * from the video's metadata and URL; when no session is held yet, it registers the session
 * listener, takes the current session and loads the media, and each later session start or resume
 * loads the stored MediaInfo again. After a load, a progress listener and a status callback pass
 * the position and the play or pause state to the EventListener, and the end of a session reports
 * the last known position through onStopCast. release detaches these listeners and clears the
 * stored media, session and EventListener.
 */
package ru.renritec.rutubeplayer.player

import android.content.Context
import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed

class ChromeCastPlayer(private val context: Context) {
	private var remoteMediaClient: RemoteMediaClient? = null

	private var mRemoteMediaClientCallback: RemoteMediaClient.Callback? = null

	private var mediaInfo: MediaInfo? = null

	private var sessionManager: SessionManager? = CastContext.getSharedInstance(context).sessionManager

	private var currentSession: CastSession? = null

	private var videoSpeed = 1.0

	private var currentPosition : Long = 0

	// Kept as a single instance so that release() can unregister the same listener
	private val progressListener = RemoteMediaClient.ProgressListener { progress: Long, duration: Long ->
		currentPosition = progress
		listener?.onUpdatePosition(progress, duration)
	}

	private fun setVideoSpeed(speed: Double) {
		// A coefficient of 0.25 is raised to 0.5 and any other value passes through unchanged, so
		// 0.25 becomes 0.5 while 1.5 stays 1.5.
		this.videoSpeed = if (speed == 0.25) 0.5 else speed
	}

	fun isConnected(): Boolean {
		// This is false before a session has been taken and after release has cleared it.
		return currentSession?.isConnected ?: false
	}

	var listener: EventListener? = null

	fun prepare(video : RtVideo?, url: String, videoSpeed: RtVideoSpeed) {
		val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
			putString(MediaMetadata.KEY_TITLE, video?.title ?: "")
			putString(MediaMetadata.KEY_SUBTITLE, video?.author ?: "")
			addImage(WebImage(Uri.parse(video?.preview_url ?: "")))
		}
		// The speed is stored before loading so that checkAndStartCasting sends it as the initial
		// playback rate.
		setVideoSpeed(videoSpeed.coefficient)

		val mediaInfoBuilder = MediaInfo.Builder(url)
		// Only LIVE gets the live stream type; any other type, or a null video, is loaded as
		// buffered HLS content.
		if(video?.rtVideoLiveType == RtVideoLiveType.LIVE){
			mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
		} else {
			mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("application/x-mpegURL")
		}

		mediaInfo = mediaInfoBuilder
			.setMetadata(movieMetadata)
			.build()
		// While a session is already held, the new MediaInfo is only stored, and it is loaded when
		// the next session start or resume runs checkAndStartCasting.
		if (currentSession != null && sessionManager != null){
			return
		}
		initChromeCast()
		// The start position comes from the EventListener; a missing listener or a null position
		// starts at 0.
		checkAndStartCasting(listener?.posiotion ?: 0)
	}

	fun playOrPause(value: Boolean) {
		// Each branch acts only when the receiver's state differs from the request, so repeating
		// the same value sends no command.
		if (value && currentSession?.remoteMediaClient?.isPaused == true) {
			currentSession?.remoteMediaClient?.play()
		}
		if (!value && currentSession?.remoteMediaClient?.isPlaying == true) {
			currentSession?.remoteMediaClient?.pause()
		}
	}

	fun seekTo(position: Long) {
		if (!isConnected()) return
		currentSession?.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).build())
		// A seek made while paused also resumes playback.
		currentSession?.remoteMediaClient?.play()
	}

	fun stop() {
		currentSession?.remoteMediaClient?.stop()
		// Passing true asks the session end to stop casting on the receiver as well.
		sessionManager?.endCurrentSession(true)
	}

	fun release() {
		mediaInfo = null
		listener = null
		currentSession = null
		if (mRemoteMediaClientCallback != null) {
			remoteMediaClient?.unregisterCallback(mRemoteMediaClientCallback!!)
		}
		remoteMediaClient?.removeProgressListener(progressListener)
		mRemoteMediaClientCallback = null
		sessionManager?.removeSessionManagerListener(mediaSessionListener, CastSession::class.java)
	}

	fun changeVideoSpeed(speed: Double) {
		setVideoSpeed(speed)
		currentSession?.remoteMediaClient?.setPlaybackRate(videoSpeed)
	}

	private fun initChromeCast() {
		sessionManager?.addSessionManagerListener(mediaSessionListener, CastSession::class.java)
		currentSession = sessionManager?.currentCastSession
		// The callback is only created here; it is registered on a media client in
		// checkAndStartCasting.
		mRemoteMediaClientCallback = CastMediaClientListener()
	}

	private fun checkAndStartCasting(positionMs: Long) {
		// Nothing is loaded until both a session and the media exist, and whichever of them
		// arrives second triggers the load.
		if (currentSession == null || mediaInfo == null) {
			return
		}
		remoteMediaClient = currentSession!!.remoteMediaClient
		val mediaLoadOptionsBuilder = MediaLoadOptions.Builder()
		// A negative position leaves the start point to the receiver.
		if (positionMs >= 0) {
			mediaLoadOptionsBuilder.setPlayPosition(positionMs)
		}
		mediaLoadOptionsBuilder.setPlaybackRate(videoSpeed)
		val mediaLoadOptions = mediaLoadOptionsBuilder.setAutoplay(true).build()
		remoteMediaClient?.load(mediaInfo!!, mediaLoadOptions)
		if (mRemoteMediaClientCallback != null) {
			remoteMediaClient?.registerCallback(mRemoteMediaClientCallback!!)
		}
		// Every 1000 ms this updates currentPosition, which onApplicationDisconnected falls back
		// on.
		remoteMediaClient?.addProgressListener(progressListener, 1000)

		listener?.startCast()
	}

	interface EventListener {
		val posiotion: Long?
		fun onUpdatePosition(positionMs: Long, durationMs: Long)
		fun onStopCast(positionMs: Long)
		fun startCast()
		fun playOrPause(value: Boolean)
	}

	private val mediaSessionListener = object : SessionManagerListener<CastSession> {
		override fun onSessionStarted(session: CastSession, sessionId: String) {
			currentSession = session
			checkAndStartCasting(listener?.posiotion ?: 0)
		}

		override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
			currentSession = session
			checkAndStartCasting(listener?.posiotion ?: 0)
		}

		override fun onSessionStartFailed(session: CastSession, i: Int) {
		}

		override fun onSessionStarting(session: CastSession) {}

		override fun onSessionEnded(session: CastSession, error: Int) {
			onApplicationDisconnected(session)
		}

		override fun onSessionResuming(session: CastSession, s: String) {}

		override fun onSessionResumeFailed(session: CastSession, i: Int) {
		}

		override fun onSessionSuspended(session: CastSession, i: Int) {}

		override fun onSessionEnding(session: CastSession) {}
	}

	private inner class CastMediaClientListener : RemoteMediaClient.Callback() {
		/**
		 * Only the playing and paused states are forwarded; buffering, idle and other states leave
		 * the EventListener untouched.
		 */
		override fun onStatusUpdated() {
			val playerState = currentSession?.remoteMediaClient?.playerState
			if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
				listener?.playOrPause(true)
			} else if(playerState == MediaStatus.PLAYER_STATE_PAUSED) {
				listener?.playOrPause(false)
			}
		}
	}

	private fun onApplicationDisconnected(session: CastSession?) {
		// The receiver's approximate position is preferred, and the last progress value is used
		// when the session has no media client.
		listener?.onStopCast(session?.remoteMediaClient?.approximateStreamPosition ?: currentPosition)
	}

	companion object {

	}


}
