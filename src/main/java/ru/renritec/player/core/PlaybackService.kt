/*
 * Runs an ExoPlayer inside a media session service and hands most session callbacks to plugins.
 * onCreate applies default settings to the player and session builders and calls the subclass
 * hooks on each before building. Plugins then init, and every emission of the playing session id
 * is passed on to all of them. Added media items go through content plugins inside transactions of
 * the playing-session manager. A custom command can switch the playing session; that stops the
 * player and cancels pending transactions. onDestroy undoes all of this in a fixed order.
 */
package ru.renritec.player.core

import android.content.Intent
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.core.plugin.PlayerPluginsManager
import ru.renritec.player.core.plugin.content.isSupportedByPlugin
import ru.renritec.player.core.session.PlayingSessionManager

/**
 * Абстрактный [MediaSessionService] c возможностью подключения кастомных
 * [ru.renritec.player.core.plugin.PlayerPlugin] и [ExoPlayer]
 */
public abstract class PlaybackService : MediaSessionService() {

    /**
     * Main.immediate skips a redispatch when the caller is already on the main thread.
     * SupervisorJob keeps one failed child from cancelling the others. onDestroy cancels this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val sessionObserver = MediaSessionObserver()

    private var mediaSession: MediaSession? = null

    /**
     * Both managers get the service scope, so whatever they run in it ends when onDestroy cancels
     * it.
     */
    private val pluginsManager = PlayerPluginsManager(scope)
    private val playingSessionManager = PlayingSessionManager(scope)

    /**
     * Assigned in onCreate only after the session is built, and null before that.
     */
    internal var player: ExoPlayer? = null

    /**
     * Called after the defaults below are set and before build, so anything set here overrides
     * them.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun configureExoPlayer(exoplayerBuilder: ExoPlayer.Builder) {
    }

    /**
     * Called after the id, callback and custom layout are set, so a new callback set here would
     * bypass MediaSessionObserver.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun configureMediaSession(mediaSessionBuilder: MediaSession.Builder) {
    }

    /**
     * Does nothing while no session exists, i.e. before onCreate or after onDestroy. The second
     * argument becomes the custom action and params its extras, while the broadcast args stay
     * empty.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun broadcastCommand(params: Bundle, string: String) {
        val session = mediaSession ?: return
        val command = SessionCommand(
            string,
            params,
        )

        session.broadcastCustomCommand(
            command,
            Bundle.EMPTY,
        )
    }

    /**
     * Every controller gets the same session. Returning null while none exists makes Media3 reject
     * the connection.
     */
    final override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    final override fun onCreate() {
        super.onCreate()

        val builder = ExoPlayer.Builder(this)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(this))
        // The true flag lets the player manage audio focus itself.
        builder.setAudioAttributes(AudioAttributes.DEFAULT, true)
        builder.setHandleAudioBecomingNoisy(true)
        builder.setSeekBackIncrementMs(10_000)
        builder.setSeekForwardIncrementMs(10_000)
        configureExoPlayer(builder)

        val exoplayer = builder.build()
        val mediaSessionBuilder = MediaSession.Builder(this, exoplayer)
        // A random id keeps each service instance's session id unique within the process.
        mediaSessionBuilder.setId(UUID.randomUUID().toString())
        mediaSessionBuilder.setCallback(sessionObserver)
        mediaSessionBuilder.setCustomLayout(pluginsManager.customCommandButtons)
        configureMediaSession(mediaSessionBuilder)
        val mediaSession = mediaSessionBuilder.build()
        this.mediaSession = mediaSession
        this.player = exoplayer

        // Plugins init only after both the player and the session are assigned, so both are ready
        // when init runs.
        for (plugin in pluginsManager.plugins) {
            plugin.init(this)
        }

        playingSessionManager.sessionIdFlow.onEach {
            pluginsManager.plugins.forEach { it.onPlayingSessionChanged() }
        }.launchIn(scope)
    }

    /**
     * The scope is cancelled first so the session-id collector stops before plugins are released.
     */
    final override fun onDestroy() {
        scope.cancel()
        for (plugin in pluginsManager.plugins) {
            plugin.release()
        }

        // Session changes stop being accepted, and pending media-item transactions are cancelled
        // and dropped.
        playingSessionManager.sessionCheckEnabled = false
        playingSessionManager.sessionIdState.value = null
        playingSessionManager.transactions.forEach { it.cancel() }
        playingSessionManager.transactions.clear()

        // The player is released before the session. Exceptions from session release are swallowed
        // so that super.onDestroy still runs.
        mediaSession?.run {
            player.release()
            try {
                release()
            } catch (e: Exception) {
            }
            mediaSession = null
        }
        super.onDestroy()
    }

    /**
     * The caller's flag is ignored and true is always passed on.
     */
    final override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        super.onUpdateNotification(session, true)
    }

    inner class MediaSessionObserver : MediaSession.Callback {

        /**
         * Each item goes to the first content plugin that supports it, and that plugin may expand
         * it into several items. An item no plugin supports passes through unchanged only if it
         * has a localConfiguration; otherwise the transform throws. For example, [A supported, B
         * with a URI] becomes plugin items for A followed by B.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> {
            return playingSessionManager
                .createMediaItemsTransaction(
                    mediaItems = mediaItems,
                    mediaItemTransform = { mediaItem ->
                        val plugin = pluginsManager.contentPlugins.firstOrNull {
                            mediaItem.isSupportedByPlugin(it)
                        }
                        when {
                            plugin == null && mediaItem.localConfiguration == null -> {
                                throw UnsupportedOperationException()
                            }
                            plugin == null -> listOf(mediaItem)
                            else -> plugin.provideMediaItems(mediaItem)
                        }
                    },
                ).getFuture() as ListenableFuture<MutableList<MediaItem>>
        }

        override fun onMediaButtonEvent(
            session: MediaSession,
            controllerInfo: MediaSession.ControllerInfo,
            intent: Intent,
        ): Boolean {
            // any stops at the first plugin that returns true, so later plugins are not asked. The
            // result is false when none intercepts.
            return pluginsManager.plugins.any {
                it.onInterceptMediaButtonEvent(
                    session,
                    controllerInfo,
                    intent,
                )
            }
        }

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            // The default accepted commands are extended with the session-change command and every
            // plugin command, so controllers are allowed to send them.
            val connectionResult = super.onConnect(session, controller)
            val availableSessionCommands = connectionResult.availableSessionCommands
                .buildUpon()
                .apply {
                    add(
                        SessionCommand(
                            "PLAYING_SESSION_CHANGE_COMMAND",
                            Bundle.EMPTY,
                        ),
                    )
                    pluginsManager.allSupportedCommands.forEach(this::add)
                }
                .build()

            return MediaSession.ConnectionResult.accept(
                availableSessionCommands,
                connectionResult.availablePlayerCommands,
            )
        }

        override fun onPlayerInteractionFinished(
            session: MediaSession,
            controllerInfo: MediaSession.ControllerInfo,
            playerCommands: Player.Commands,
        ) {
            pluginsManager.plugins.forEach { it.onPlayerInteractionFinished(playerCommands) }
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            val player = this@PlaybackService.player
            return when {
                // This is honoured only while sessionCheckEnabled is set; otherwise the command
                // falls through to plugins. A missing id key stores null. Stopping, clearing and
                // cancelling transactions keeps items from the previous session from being added.
                playingSessionManager.sessionCheckEnabled && customCommand.customAction == "PLAYING_SESSION_CHANGE_COMMAND" -> {
                    playingSessionManager.sessionIdState.value =
                        customCommand.customExtras.getString("PLAYING_SESSION_ID_KEY")
                    player?.run {
                        stop()
                        clearMediaItems()
                    }
                    playingSessionManager.transactions.forEach { it.cancel() }
                    playingSessionManager.transactions.clear()
                    Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                }
                else -> pluginsManager.onReceiveCustomCommand(customCommand)
                    ?: super.onCustomCommand(session, controller, customCommand, args)
            }
        }

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // The first plugin that returns a non-null future supplies the resumption items.
            return pluginsManager
                .plugins
                .firstNotNullOfOrNull { it.onPlaybackResumption(mediaSession, controller) }
                ?: super.onPlaybackResumption(mediaSession, controller)
        }
    }
}
