/*
 * Keeps an Android media session and its playback notification in step with a playlist player
 * controller. init registers a controller listener, creates the notification manager, and opens an
 * active session whose transport callbacks forward play, pause, skip and seek presses to the
 * controller. Most controller events store a pending playback state and then go through
 * updateMetadata: once a notification has been built, they rebuild it fully; before that, they
 * only refresh the session metadata. A rebuild runs under notifyLock, publishes metadata and
 * playback state, and loads preview art on a single worker thread. init must run first, because
 * the session and notification manager stay null until then.
 */
package ru.renritec.rutubeplayer.service

import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/** @suppress */
@Suppress("MemberVisibilityCanBePrivate")
class PlayerServiceHelper(private val svc: PlayerServiceBase) {

    /**
     * Created in init; until then the safe calls make notification building do nothing.
     */
    private var notifyManager: PlayerServiceNotifyManager? = null
    /**
     * Pending PlaybackStateCompat state set by the controller and session callbacks; null means
     * checkCurrentVideo derives playing or paused from the controller's pause flag.
     */
    private var metadataStateCompat: Int? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Comes from the session's own controller, so callers that use it reach the same
     * mediasSessionCallback as media buttons; null before init.
     */
    var transportControls: MediaControllerCompat.TransportControls? = null
        private set
    /**
     * Video whose author, title and preview URL are published; cleared when the controller stops
     * the current video.
     */
    private var lastVideo: RtVideo? = null
    /**
     * Cached album art; while it is non-null and the video hash is unchanged, checkCurrentVideo
     * skips reloading it.
     */
    private var bitmap: Bitmap? = null
    private var future: Future<Bitmap?>? = null

    internal var renritecPlayerController: RenritecPlayerPlaylistController = svc.renritecPlayerPlaylistController
        private set
    private var playerServiceImgHelper = svc.imageLoaderManager
    /**
     * Turns true after the first notification build, which switches updateMetadata from a
     * metadata-only refresh to full rebuilds.
     */
    private var updateNotifyFromController = false
    /**
     * Shared by makeForegroundNotification and the image worker's processNotificationUpdate; JVM
     * monitors are reentrant, so the nested lock taken on the same thread does not block.
     */
    private val notifyLock = Object()

    private var useExoNotify = false

    /**
     * One worker thread, so image waits run one at a time and off the caller's thread.
     */
    private val service = Executors.newFixedThreadPool(1)

    private val TAG by lazy { PlayerServiceHelper::class.java.simpleName }

    /**
     * The session must exist before initMediaSessionMetadata, because that method publishes
     * through it.
     */
    fun init() {
        renritecPlayerController.addListener(controllerListener)
        notifyManager = PlayerServiceNotifyManager(svc)
        initMediaSession()
        initMediaSessionMetadata()
    }

    fun destroy() {
        renritecPlayerController.removeListener(controllerListener)
        mediaSession?.release()
    }

    /**
     * Builds nothing unless the controller allows background play, told whether the pending state
     * is an error, and Chromecast is not leading; a stored state then waits for a later call.
     */
    fun makeForegroundNotification() {
        if (renritecPlayerController.canPlayInBackground(metadataStateCompat == PlaybackStateCompat.STATE_ERROR)
            && !renritecPlayerController.isChromeCastLeading
        ) {
            synchronized(notifyLock) {
                // Runs first so the pending state is resolved to non-null and lastVideo is current
                // before the state and notification are published.
                checkCurrentVideo()
                setMediaPlaybackState(metadataStateCompat ?: 0)
                processNotificationUpdate()
            }
        }
    }

    private fun processNotificationUpdate() {
        synchronized(notifyLock) {
            if (useExoNotify) {
                notifyManager?.makeExoNotify(renritecPlayerController.videoPlayer)
            } else {
                notifyManager?.makeStdNotify(mediaSession, lastVideo, renritecPlayerController.isAdPlaying)
            }
            // Marks that a notification now exists, which makes later controller events rebuild it
            // rather than only touching metadata.
            updateNotifyFromController = true
        }
    }

    /**
     * The flags declare that this session handles media buttons and transport controls, which
     * route to mediasSessionCallback.
     */
    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(svc, PlayerServiceBase::class.java.simpleName)
        transportControls = mediaSession?.controller?.transportControls
        mediaSession?.isActive = true
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        mediaSession?.setCallback(mediasSessionCallback)
    }

    private fun initMediaSessionMetadata() {
        val metadataBuilder = MediaMetadataCompat.Builder()
        // Placeholders until real video metadata is published by updateMediaSessionMetadata.
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Unknown song")
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Unknown artist")
        metadataStateCompat =
            if (renritecPlayerController.isPaused) PlaybackStateCompat.STATE_PAUSED else PlaybackStateCompat.STATE_PLAYING
        mediaSession?.setMetadata(metadataBuilder.build())
    }

    private fun setMediaPlaybackState(state: Int) {
        // Buffering and playing offer pause and toggle; paused offers play and toggle; other
        // states, such as connecting or error, get no actions.
        val playbackstateBuilder = PlaybackStateCompat.Builder()
        if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING
            || state == PlaybackStateCompat.STATE_PAUSED
        ) {
            if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING) {
                playbackstateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            } else {
                playbackstateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            }
        }
        val info = renritecPlayerController.currentPlayInfo
        // With no play info, the position stays unknown and the speed stays 0.
        var position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN.toLong()
        var speed = 0f
        if (info != null) {
            position = info.getPositionMs()
            // For example, STATE_PAUSED at 42000 ms with a 1.5 speed coefficient publishes
            // position 42000 and speed 1.5; connecting or error states report an unknown position
            // even when info exists.
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED
                || state == PlaybackStateCompat.STATE_BUFFERING
            ) {
                // speed stays 0 while an ad is playing
                if (!renritecPlayerController.isAdPlaying) {
                    // A missing speed counts as normal speed 1.
                    speed = info.currentSpeed?.getCoefficient()?.toFloat() ?: 1f
                }
                playbackstateBuilder.setState(state, position, speed)
            } else playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN.toLong(), speed)
        } else playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN.toLong(), speed)
        mediaSession?.setPlaybackState(playbackstateBuilder.build())
    }

    /**
     * Decides whether to load art. A null lastVideo loads. A controller video with a different
     * non-null hash replaces lastVideo and loads. Otherwise, a cached bitmap skips loading;
     * without one, the controller's current video is taken and art is retried.
     */
    private fun checkCurrentVideo() {
        if (metadataStateCompat == null) {
            if (!renritecPlayerController.isPaused) {
                metadataStateCompat = PlaybackStateCompat.STATE_PLAYING
            } else {
                metadataStateCompat = PlaybackStateCompat.STATE_PAUSED
            }
        }
        val need = if (lastVideo == null) true else {
            if (renritecPlayerController.video != null && renritecPlayerController.video!!.videoHash != null && renritecPlayerController.video!!.videoHash != lastVideo?.videoHash) {
                lastVideo = renritecPlayerController.video
                true
            } else {
                if (bitmap != null) {
                    false
                } else {
                    lastVideo = renritecPlayerController.video
                    true
                }
            }
        }
        updateMediaSessionMetadata(need)
    }

    /**
     * Publishes text, duration and any cached art at once, so the session is never left waiting on
     * the image load.
     */
    private fun updateMediaSessionMetadata(loadImage: Boolean = false) {
        val info = renritecPlayerController.currentPlayInfo

        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, lastVideo?.author)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, lastVideo?.title)
        info?.let {
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, info.getDurationMs())
        }
        if (bitmap != null && isLollipopPlus()) metadataBuilder.putBitmap(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
            bitmap
        )
        mediaSession?.setMetadata(metadataBuilder.build())

        if (loadImage) {
            if (!lastVideo?.preview_url.isNullOrEmpty() && isLollipopPlus()) {
                // The URL was checked as non-empty just above, so the non-null assertion holds
                // unless lastVideo changes meanwhile.
                future = playerServiceImgHelper.getLoadingFuture(
                    lastVideo?.preview_url!!
                )
                service.submit {
                    try {
                        // Waits at most 500 ms; a timeout or load failure is only logged, and the
                        // metadata is republished without new art.
                        val b = future?.get(500, TimeUnit.MILLISECONDS)
                        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, b)
                        bitmap = b
                        future?.cancel(false)
                        future = null
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                    }
                    mediaSession?.setMetadata(metadataBuilder.build())
                    // The notification is rebuilt whether or not the image arrived, so text
                    // changes still reach it.
                    processNotificationUpdate()
                }
            }
        }
    }

    /**
     * Each callback forwards the press to the controller and then rebuilds the notification from
     * the controller's new state.
     */
    private val mediasSessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onRewind() {
            // false skips backward and true skips forward, matching rewind and fast-forward.
            renritecPlayerController.onSkipClick(false)
            makeForegroundNotification()
        }

        override fun onFastForward() {
            renritecPlayerController.onSkipClick(true)
            makeForegroundNotification()
        }

        override fun onSkipToNext() {
            renritecPlayerController.onNextVideoClick()
            makeForegroundNotification()
        }

        override fun onSkipToPrevious() {
            renritecPlayerController.onPreviousVideoClick()
            makeForegroundNotification()
        }

        // onPause and onPlay both call onPlayButtonClick, then read the resulting pause flag, so
        // the published state follows what the controller did, not what was asked.
        override fun onPause() {
            renritecPlayerController.onPlayButtonClick()
            metadataStateCompat =
                if (renritecPlayerController.isPaused) PlaybackStateCompat.STATE_PAUSED else PlaybackStateCompat.STATE_PLAYING
            makeForegroundNotification()
        }

        override fun onPlay() {
            renritecPlayerController.onPlayButtonClick()
            metadataStateCompat =
                if (renritecPlayerController.isPaused) PlaybackStateCompat.STATE_PAUSED else PlaybackStateCompat.STATE_PLAYING
            makeForegroundNotification()
        }
    }

    private fun updateMetadata() {
        // Before the first notification, metadata is refreshed with the default loadImage=false,
        // so no art is fetched yet.
        if (updateNotifyFromController) makeForegroundNotification() else updateMediaSessionMetadata()
    }

    /**
     * Returns true, so the art branches depend only on the bitmap and the URL.
     */
    private fun isLollipopPlus(): Boolean {
        return true
    }

    /**
     * Maps controller events to pending session states; each stores the state first and then
     * republishes through updateMetadata.
     */
    private val controllerListener: IPlayerEmptyListener = object : IPlayerEmptyListener {

        override fun onStartVideoInitialization(video: RtVideo) {
            lastVideo = video
            // Shown as connecting until the player reports it is ready.
            metadataStateCompat = PlaybackStateCompat.STATE_CONNECTING
            updateMetadata()
        }

        override fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo) {
            super.onStartPlayingAd(adPlayingInfo)
            // Ads count as paused for the session, which also offers the play action during an ad.
            metadataStateCompat = PlaybackStateCompat.STATE_PAUSED
            updateMetadata()
        }

        override fun onPlayerStateReadyForPlay(
            playbackInfo: VideoPlaybackInfo,
            bufferingReason: RtBufferingReason,
            qualityChangeCountDuringBuffering: Int,
            seekCountDuringDuffering: Int,
            selectedQuality: RtVideoQuality,
            isShorts: Boolean
        ) {
            super.onPlayerStateReadyForPlay(
                playbackInfo,
                bufferingReason,
                qualityChangeCountDuringBuffering,
                seekCountDuringDuffering,
                selectedQuality,
                isShorts
            )
            // Null lets checkCurrentVideo choose playing or paused from the controller once
            // playback is ready.
            metadataStateCompat = null
            updateMetadata()
        }

        override fun onAfterAd(
            adPlayingInfo: AdPlayingInfo,
            error: Exception?,
            hasNextAdInRow: Boolean
        ) {
            super.onAfterAd(adPlayingInfo, error, hasNextAdInRow)
            // Content counts as playing once an ad finishes, whatever the error or next-ad flags
            // say.
            metadataStateCompat = PlaybackStateCompat.STATE_PLAYING
            updateMetadata()
        }

        override fun onAdStartLoading(ad: RtAd) {
            super.onAdStartLoading(ad)
            metadataStateCompat = PlaybackStateCompat.STATE_PAUSED
            updateMetadata()
        }

        override fun onStopCurrentVideo(
            playerPosition: VideoPlaybackInfo,
            videoInfo: RtVideoInfo?
        ) {
            super.onStopCurrentVideo(playerPosition, videoInfo)
            // Clears video, state and art so the next check reloads everything; nothing is
            // republished here, so the notification keeps its old content until the next event.
            lastVideo = null
            metadataStateCompat = null
            bitmap = null
        }

        override fun onLostAudioFocusAndPaused(currentPlayInfo: VideoPlaybackInfo) {
            super.onLostAudioFocusAndPaused(currentPlayInfo)
            metadataStateCompat = PlaybackStateCompat.STATE_PAUSED
            updateMetadata()
        }

        override fun onVideoResetToStartAfterEnd() {
            super.onVideoResetToStartAfterEnd()
            metadataStateCompat = PlaybackStateCompat.STATE_PAUSED
            updateMetadata()
        }

        override fun onGrayErrorShown(
            error: PlayerControlsError,
            optionsResponse: RtOptionsResponse?,
            trackinfoResponse: RtPlayTrackinfoResponse?,
            streamInfoResponse: RtStreamInfoResponse?
        ) {
            super.onGrayErrorShown(error, optionsResponse, trackinfoResponse, streamInfoResponse)
            // STATE_ERROR also changes the flag that makeForegroundNotification passes to
            // canPlayInBackground.
            metadataStateCompat = PlaybackStateCompat.STATE_ERROR
            updateMetadata()
        }

        override fun onSourceError(
            error: Int,
            message: String?,
            exception: Exception?,
            currentPlayInfo: VideoPlaybackInfo,
            problemDetails: RtProblemDetails?
        ) {
            super.onSourceError(error, message, exception, currentPlayInfo, problemDetails)
            // Source errors publish the same error state as gray errors, with no position and
            // speed 0.
            metadataStateCompat = PlaybackStateCompat.STATE_ERROR
            updateMetadata()
        }
    }
}
