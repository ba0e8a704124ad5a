/*
 * Hosts one media session for the app's playback. onCreate wraps an ExoPlayer target in a
 * MergingPlayer and builds the session around it, with the plugins' buttons and the app's launch
 * activity; it then initialises each plugin. Subclasses can only tune the ExoPlayer builder,
 * because onCreate, onDestroy and onGetSession are final. onDestroy tears things down in a fixed
 * order: lifecycle, coroutines, player, plugins, then the session.
 */
package ru.renritec.player.mediasession

import android.app.PendingIntent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import java.util.UUID
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import ru.renritec.player.mediasession.plugins.utils.PlayerPluginsManagerForService
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.targets.impls.ExoPlayerTarget
import unnamed.PlaybackSessionCallback
import unnamed.ServiceLifecycle

@UnstableApi
public abstract class PlaybackService : MediaSessionService() {

    /**
     * Основной плеер для взаимодействия.
     */
    var player: MergingPlayer by Delegates.notNull()
        private set
    /**
     * This is null before onCreate and after onDestroy.
     */
    private var mediaSession: MediaSession? = null
    /**
     * The SupervisorJob keeps one failing child from cancelling the others; the whole scope is
     * cancelled in onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * This is handed to the merging player as its component lifecycle owner.
     */
    private val lifecycleRegistry = ServiceLifecycle()
    /**
     * The service plugins this service hosts (installed through [sessionCallbacks] before onCreate); their commands
     * run in [scope].
     */
    internal val playerProperties = PlayerPluginsManagerForService(scope)
    val sessionCallbacks = PlaybackSessionCallback(this)

    /**
     * Every controller gets the same session.
     */
    final override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // The caller's flag is ignored, so every notification update asks to run in the
        // foreground.
        super.onUpdateNotification(session, true)
    }

    /**
     * Wrapper over [MediaSession.broadcastCustomEvent].
     */
    fun broadcastCustomEvent(extras: Bundle, action: String) {
        // A local copy allows the smart cast on this mutable property.
        val session = mediaSession
        // Before onCreate or after onDestroy, the event is dropped.
        if (session != null) {
            session.broadcastCustomCommand(SessionCommand(action, extras), Bundle.EMPTY)
        }
    }

    /**
     * The default does nothing; it is handed to ExoPlayerTarget as its configurator.
     */
    protected open fun configureExoPlayer(builder: ExoPlayer.Builder) {
    }

    final override fun onCreate() {
        super.onCreate()
        val playerTarget = ExoPlayerTarget(this, configurator = ::configureExoPlayer)

        // MergingPlayer.Builder fails startup on empty targets or plugins sharing a pluginId.
        val mergingPlayer = MergingPlayer.Builder(applicationContext, listOf(playerTarget))
            .setComponentLifecycleOwner(lifecycleRegistry)
            .build()
        // Assigned before the session is built.
        this.player = mergingPlayer

        val builder = MediaSession.Builder(this, mergingPlayer)
        // Media3 requires session ids to be unique within the process, and a random UUID keeps
        // recreated services from clashing.
        builder.setId(UUID.randomUUID().toString())
        builder.setCallback(sessionCallbacks)
        // The plugins' buttons, read once at creation.
        builder.setCustomLayout(playerProperties.servicePlugins.flatMap { it.getCustomCommandButtons() })
        // This is null when the package has no launcher activity; the session then has no session
        // activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            val activity = PendingIntent.getActivity(
                this,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            builder.setSessionActivity(activity)
        }
        mediaSession = builder.build()

        // Plugins are initialised only after mediaSession is set.
        for (plugin in playerProperties.servicePlugins) {
            plugin.init(this)
        }
    }

    final override fun onDestroy() {
        // This moves first, so components bound to the lifecycle stop before the player is
        // released.
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Cancels plugin commands still running in the scope.
        scope.cancel()

        player.release()
        playerProperties.release()

        val session = mediaSession
        if (session != null) {
            try {
                session.release()
            } catch (e: Exception) {
                // Failures while releasing the session are ignored.
            }
        }
        // Cleared so that onGetSession and broadcastCustomEvent see no session.
        mediaSession = null

        super.onDestroy()
    }
}
