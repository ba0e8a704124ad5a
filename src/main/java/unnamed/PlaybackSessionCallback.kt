package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.future
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPluginsInstaller

/**
 * The media session callback of a [PlaybackService], over the service plugins it hosts: a controller is granted the
 * plugins' commands, a plugin's command goes to the plugin that declares it, an item tagged for a content plugin is
 * resolved by that plugin (an item that carries its URI is taken as it is). It is also the service's plugin
 * installer: a plugin added here has its service half hosted by the service.
 */
@UnstableApi
class PlaybackSessionCallback(val service: PlaybackService) : MediaSession.Callback, MediaSessionPlayerPluginsInstaller {

    override fun addPlugin(plugin: MediaSessionPlayerPlugin) {
        service.playerProperties.addPlugin(plugin)
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        val connectionResult = super.onConnect(session, controller)
        // A new set, so the default result's commands are not modified.
        val sessionCommands = connectionResult.availableSessionCommands
            .buildUpon()
            .apply { service.playerProperties.serviceCommands.forEach(this::add) }
            .build()
        return MediaSession.ConnectionResult.accept(
            sessionCommands,
            connectionResult.availablePlayerCommands,
        )
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // The plugin that declares the command handles it; otherwise the default handling decides.
        return service.playerProperties.onReceiveCustomCommand(customCommand)
            ?: super.onCustomCommand(session, controller, customCommand, args)
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        return service.scope.future {
            mediaItems.flatMap { item ->
                // The first registered content plugin that matches the item handles it.
                val plugin = service.playerProperties.serviceContentPlugins.firstOrNull {
                    it.isSupportedMediaItem(item)
                }
                when {
                    plugin == null && item.localConfiguration == null -> throw UnsupportedOperationException()
                    plugin == null -> listOf(item)
                    else -> plugin.provideMediaItems(item)
                }
            }.toMutableList()
        }
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent,
    ): Boolean {
        @Suppress("DEPRECATION")
        val event = intent.extras?.getParcelable<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        // A play key press while nothing is loaded is consumed here.
        if (event != null && event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY && service.player.currentMediaItem == null
        ) {
            return true
        }
        // any() stops at the first plugin that consumes the event; false leaves it to the session.
        return service.playerProperties.servicePlugins.any {
            it.onInterceptMediaButtonEvent(session, controllerInfo, intent)
        }
    }

    override fun onPlayerInteractionFinished(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        playerCommands: Player.Commands,
    ) {
        service.playerProperties.servicePlugins.forEach { it.onPlayerInteractionFinished(playerCommands) }
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        return service.playerProperties.servicePlugins
            .firstNotNullOfOrNull { it.onPlaybackResumption(mediaSession, controller) }
            ?: super.onPlaybackResumption(mediaSession, controller)
    }
}
