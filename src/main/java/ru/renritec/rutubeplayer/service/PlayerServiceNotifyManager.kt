/*
 * Builds and posts the playback notification that keeps PlayerServiceBase in the foreground, by
 * either of two paths. makeExoNotify hands an ExoPlayer to the library's
 * PlayerNotificationManager, built in init, whose listener starts and stops the foreground state.
 * makeStdNotify builds a MediaStyle notification from a MediaSessionCompat and an RtVideo. Its
 * buttons are broadcast PendingIntents carrying PlayerServiceBase's action strings, which the
 * service's receiver turns into transport-control calls. Both paths share one notification id and
 * channel id. notify refreshes an active notification with that id, or otherwise promotes the
 * service to the foreground.
 */
package ru.renritec.rutubeplayer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.service.notification.StatusBarNotification
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.renritec.rutubeplayer.R.string
import ru.renritec.rutubeplayer.model.RtVideo

class PlayerServiceNotifyManager(val svc: PlayerServiceBase) {

    /**
     * Shared by both paths; notify also uses it to detect whether the notification is already
     * showing.
     */
    private var notificationId = 74535
    private var channelId = "ru.renritec.app.ui.service.channelId"
    private var exoNotifyMgr: PlayerNotificationManager? = null
    private var stdNotifyMgr: NotificationManager? = null
    /**
     * Selects previous/next buttons when true and rewind/fast-forward when false; it is set only
     * here, so createNotification always uses rewind/fast-forward.
     */
    private var usePrevNext = false

    init {
        // The same channelId is later used by createNotification, so both paths post on one
        // channel.
        val builder = PlayerNotificationManager.Builder(svc, notificationId, channelId)
        builder.setChannelNameResourceId(string.player_service_channel_name)
        builder.setChannelDescriptionResourceId(string.player_service_channel_desc)
        builder.setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): CharSequence {
                return "Title"
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                val intent = Intent(svc, svc.mainActivityClass)
                // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added
                // there; FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and this
                // intent.
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                return PendingIntent.getActivity(svc, 0, intent, flag)
            }

            override fun getCurrentContentText(player: Player): CharSequence? {
                return "Description"
            }

            override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                // Returning null without using the callback means this path shows no large icon.
                return null
            }
        })
        builder.setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean) {
                // Ties the service's foreground state to the library's notification: posting
                // starts the foreground state, and cancellation stops it and removes the
                // notification.
                svc.startForeground(notificationId, notification)
            }

            override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean) {
                svc.stopForeground(true)
            }
        })
        exoNotifyMgr = builder.build()
        val obj = svc.getSystemService(Context.NOTIFICATION_SERVICE)
        // Keeps the manager only when the system service has the expected type, otherwise null.
        stdNotifyMgr = if (obj is NotificationManager) {
            obj
        } else {
            null
        }
    }


    private fun createNotification(mediaSession: MediaSessionCompat?, video: RtVideo?, forAds: Boolean?): Notification? {
        val builder: NotificationCompat.Builder?
        if (mediaSession == null || video == null) {
            return null
        }

        var notification: Notification? = null
        val notifyIntent = Intent()
        val prevAction = Intent(PlayerServiceBase.ACTION_PREVIOUS)
        val nextAction = Intent(PlayerServiceBase.ACTION_NEXT)
        val rewindAction = Intent(PlayerServiceBase.ACTION_REWIND)
        val fastForwardAction = Intent(PlayerServiceBase.ACTION_FAST_FORWARD)
        // Immutable on Android 12 and later; 0 below.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        // All four use request code 0 but differ by action, so the system keeps them as separate
        // PendingIntents.
        val prevPendingIntent = PendingIntent.getBroadcast(svc, 0, prevAction, flag)
        val nextPendingIntent = PendingIntent.getBroadcast(svc, 0, nextAction, flag)
        val rewindPendingIntent = PendingIntent.getBroadcast(svc, 0, rewindAction, flag)
        val fastForwardPendingIntent = PendingIntent.getBroadcast(svc, 0, fastForwardAction, flag)
        val mediaController = mediaSession.controller
        val stateCompat = if (mediaController != null) {
            mediaController.playbackState
        } else {
            null
        }
        var playPauseIconId = R.drawable.exo_icon_pause
        var playPausePendingIntent: PendingIntent? = null
        // Chooses a play button when the session allows PLAY, or allows PLAY_PAUSE while PAUSED.
        // For example, state PAUSED with only PLAY_PAUSE gives the play icon and ACTION_PLAY.
        if (stateCompat != null
                && (stateCompat.actions and PlaybackStateCompat.ACTION_PLAY != 0L || stateCompat.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && stateCompat.state == PlaybackStateCompat.STATE_PAUSED)) {
            playPauseIconId = R.drawable.exo_icon_play
            notifyIntent.action = PlayerServiceBase.ACTION_PLAY
            playPausePendingIntent = PendingIntent.getBroadcast(
                    svc,
                    0,
                    notifyIntent,
                    flag
            )
        }
        // Exactly the opposite of the test above, so at most one branch fills notifyIntent. For
        // example, PLAYING with PAUSE|PLAY_PAUSE gives pause. With no playback state the icon
        // stays pause and the PendingIntent stays null.
        if (stateCompat != null
                && stateCompat.actions and PlaybackStateCompat.ACTION_PLAY == 0L && (stateCompat.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE == 0L || stateCompat.state != PlaybackStateCompat.STATE_PAUSED)) {
            playPauseIconId = R.drawable.exo_icon_pause
            notifyIntent.action = PlayerServiceBase.ACTION_PAUSE
            playPausePendingIntent = PendingIntent.getBroadcast(svc, 0, notifyIntent, flag)
        }
        val mediaMetadata = mediaSession.controller?.metadata
        // Album art comes from the session's metadata and becomes the large icon only when
        // present.
        val albumArt = mediaMetadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)

        var pendingIntent: PendingIntent
        val contentIntent = Intent(svc, svc.mainActivityClass)
        // NEW_TASK is needed to start an activity from outside one, and CLEAR_TOP brings an
        // existing instance forward instead of stacking another.
        contentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        pendingIntent = PendingIntent.getActivity(svc, 0, contentIntent, flag)
        builder = NotificationCompat.Builder(svc, channelId)
        builder
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.exo_notification_small_icon)
                .setContentText(video.author)
                .setContentTitle(video.title)
                .setShowWhen(false)
        val mediaStyle = MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
        // Buttons appear only when forAds is exactly false (null or true gives none) and the state
        // is buffering, playing or paused. Three actions are then added, so compact indexes 0, 1
        // and 2 are left button, play/pause and right button.
        if (forAds == false && stateCompat != null && (stateCompat.state == PlaybackStateCompat.STATE_BUFFERING || stateCompat.state == PlaybackStateCompat.STATE_PLAYING || stateCompat.state == PlaybackStateCompat.STATE_PAUSED)) {
            if (usePrevNext) {
                builder.addAction(R.drawable.exo_icon_previous, "Previous", prevPendingIntent)
            } else {
                builder.addAction(R.drawable.exo_icon_rewind, "Rewind", rewindPendingIntent)
            }
            builder.addAction(playPauseIconId, "PlayPause", playPausePendingIntent)
            if (usePrevNext) {
                builder.addAction(R.drawable.exo_icon_next, "Next", nextPendingIntent)
            } else {
                builder.addAction(R.drawable.exo_icon_fastforward, "FastForward", fastForwardPendingIntent)
            }
            mediaStyle.setShowActionsInCompactView(0, 1, 2)
        }
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and later this asks the system to show the foreground notification at once
            // rather than after a delay.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }
        builder.setStyle(mediaStyle)
        if (albumArt != null) {
            builder.setLargeIcon(albumArt)
        }
        notification = builder.build()
        return notification
    }

    fun makeExoNotify(exoPlayer: ExoPlayer?) {
        // Passing null detaches any player from the library's manager.
        if (exoNotifyMgr != null) {
            exoNotifyMgr!!.setPlayer(exoPlayer)
        }
    }

    fun makeStdNotify(mediaSession: MediaSessionCompat?, video: RtVideo?, forAds: Boolean?) {
        // Stops here when createNotification returns null.
        val notification: Notification = createNotification(mediaSession, video, forAds) ?: return
        notify(notification)
    }

    private fun notify(notification: Notification) {
            // if present then update else start service
        val stdNotifyManager = svc.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        var foundCurrent = false
        // A missing manager is treated as no active notifications, which leads to the
        // startForeground branch.
        val allNotification = stdNotifyManager?.activeNotifications ?: emptyArray<StatusBarNotification>()
        for (statusBarNotification in allNotification) {
            if (statusBarNotification.id == notificationId) {
                foundCurrent = true
                break
            }
        }
        // An already showing notification is updated in place; otherwise startForeground posts it
        // and promotes the service, declaring the media playback type on Android 10 and later.
        if (foundCurrent) {
            stdNotifyManager?.notify(notificationId, notification)
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    svc.startForeground(
                            notificationId,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    )
                } else {
                    svc.startForeground(notificationId, notification)
                }
            } catch (e: Exception) {
                // Any exception from startForeground is reported to Crashlytics and not rethrown,
                // so the service continues without foreground status.
                trackError(e)
            }
        }
    }

    private fun trackError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
