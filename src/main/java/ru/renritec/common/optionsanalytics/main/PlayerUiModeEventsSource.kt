/*
 * Tracks the player's UI mode and publishes it as events on a shared flow, keeping the latest one
 * for getCurrentEvent. onReceivePlayer stores the player, registers this object as its listener
 * and collects the UI mode plugin's flow, emitting each mapped mode. The first READY after
 * construction or after IDLE re-emits the plugin's current mode. The Hidden mode maps to no event
 * and is dropped.
 */
package ru.renritec.common.optionsanalytics.main

import androidx.media3.common.Player
import autoplay.AutoPlayActions
import events.Event
import events.EventsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import playback.PlaybackEventsListener

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

class PlayerUiModeEventsSource(
    private val scope: CoroutineScope
) : EventsSource, Player.Listener, PlaybackEventsListener {
    /**
     * True until the first READY after construction or after an IDLE state; it gates the one-off
     * re-emit in onPlaybackStateChanged.
     */
    private var awaitingStart: Boolean = true
    /**
     * -1 matches no Player state constant, so the first callback always passes the change check.
     */
    private var lastPlaybackState: Int = -1
    /**
     * Collection job for the current player's UI mode flow; it is cancelled when a new player
     * arrives.
     */
    private var playbackJob: Job? = null

    /**
     * Default settings give no replay and no buffer, so events emitted with no collector are lost.
     */
    private val events = MutableSharedFlow<Event>()
    private val eventFlow: SharedFlow<Event> = events.asSharedFlow()

    private var currentEvent: AutoPlayActions.UiModeEvent? = null

    private var mediaSessionPlayer: MediaSessionPlayer? = null

    /**
     * A null result means emit nothing and keep the previous currentEvent.
     */
    private fun RenritecUiModePluginForClient.PlayerUiMode.toUiModeEvent(): AutoPlayActions.UiModeEvent? {
        return when (this) {
            RenritecUiModePluginForClient.PlayerUiMode.Pip -> AutoPlayActions.UiModeEvent.PipEvent
            RenritecUiModePluginForClient.PlayerUiMode.Mini -> AutoPlayActions.UiModeEvent.MiniEvent
            RenritecUiModePluginForClient.PlayerUiMode.Hidden -> null
            RenritecUiModePluginForClient.PlayerUiMode.General -> AutoPlayActions.UiModeEvent.GeneralEvent
            RenritecUiModePluginForClient.PlayerUiMode.Fullscreen -> {
                AutoPlayActions.UiModeEvent.FullscreenEvent
            }
        }
    }

    override fun getEvents(): Flow<Event> {
        return eventFlow
    }

    override fun getCurrentEvent(): AutoPlayActions.UiModeEvent? {
        return currentEvent
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // A repeated callback with the same state is ignored, so the READY branch cannot fire
        // twice in a row.
        if (playbackState != lastPlaybackState) {
            lastPlaybackState = playbackState

            if (playbackState == Player.STATE_IDLE) {
                awaitingStart = true
            }

            if (playbackState == Player.STATE_READY && awaitingStart) {
                // Состояние изменилось на "STATE_READY".
                awaitingStart = false
                // Without a player, awaitingStart is already cleared, so this READY is used up
                // without an event.
                val player = mediaSessionPlayer ?: return
                val uiModePlugin = player.pluginHolder.plugins
                    .firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient
                    ?: throw IllegalStateException(
                        "${RenritecUiModePluginForClient::class.java.simpleName} plugin not attached to the player"
                    )
                // A missing or Hidden mode returns here and leaves currentEvent unchanged.
                val event = uiModePlugin.uiMode?.value?.toUiModeEvent() ?: return
                currentEvent = event
                // emit can suspend, so it runs in a coroutine on the given scope rather than
                // inside the listener callback.
                scope.launch {
                    events.emit(event)
                }
            }
        }
    }

    fun onReceivePlayer(player: MediaSessionPlayer) {
        mediaSessionPlayer = player
        playbackJob?.cancel()
        player.addListener(this)
        // Throws if the player carries no RenritecUiModePluginForClient.
        val uiModePlugin = player.pluginHolder.plugins
            .firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient
            ?: throw IllegalStateException(
                "${RenritecUiModePluginForClient::class.java.simpleName} plugin not attached to the player"
            )
        // Each value the plugin flow delivers updates currentEvent and is emitted in order on the
        // scope.
        playbackJob = uiModePlugin.uiMode.onEach { uiMode ->
            val event = uiMode.toUiModeEvent() ?: return@onEach
            currentEvent = event
            events.emit(event)
        }.launchIn(scope)
    }
}
