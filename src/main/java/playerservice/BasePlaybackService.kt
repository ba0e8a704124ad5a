package playerservice

import android.app.PendingIntent
import androidx.media3.session.MediaSession
import ru.renritec.player.core.PlaybackService

/**
 * The app's playback service base: the [PlaybackService] with a [PlayerServiceConfig]. The session
 * of an attached service opens the app's launch activity.
 */
abstract class BasePlaybackService : PlaybackService() {

    val serviceConfig = PlayerServiceConfig()

    override fun configureMediaSession(mediaSessionBuilder: MediaSession.Builder) {
        val service = serviceConfig.service ?: return
        // Null when the package has no launch activity; no session activity is set then.
        val launchIntent = service.packageManager.getLaunchIntentForPackage(service.packageName) ?: return
        mediaSessionBuilder.setSessionActivity(
            PendingIntent.getActivity(
                service,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
    }
}
