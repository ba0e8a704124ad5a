/*
 * Turns the UI mode of whichever player the controller currently holds into analytics UI-mode
 * events on one shared flow. The init block follows the controller's player flow. On each change
 * it cancels the previous mode collection, and for each non-null player it registers this object
 * as a playback listener and collects that player's UI-mode plugin. Playback-state callbacks add
 * one re-emission of the current mode each time playback reaches READY for the first time since
 * creation or since the last IDLE. All collection and emission run in one scope on the immediate
 * main dispatcher.
 */
package ru.renritec.player.main.analytics.player

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.M0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEventSource
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

class PlayerUiModeEventSource(
    private val newPlayerController: NewPlayerController,
) : PlayerAnalyticsEventSource, Player.Listener {

    /**
     * Collection of the current player's UI modes; it is cancelled and replaced whenever the
     * controller's player changes.
     */
    private var eventJob: Job? = null
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + M0_2.b() + SilentExceptionHandler())
    private val eventFlow: MutableSharedFlow<PlayerAnalyticsEvent> = MutableSharedFlow()
    override val events: Flow<PlayerAnalyticsEvent> = eventFlow.asSharedFlow()

    /**
     * Starts true so the first READY after creation emits the mode; only an IDLE state sets it
     * back to true.
     */
    private var pendingStart: Boolean = true
    /**
     * -1 matches no Player state constant, so the first callback is never dropped as a repeat.
     */
    private var lastPlaybackState: Int = -1

    init {
        newPlayerController.playerFlow()
            .onEach {
                // Cancelling before the null filter means a null player also stops the old
                // player's mode events.
                eventJob?.cancel()
            }
            .mapNotNull { it }
            .onEach { player ->
                onReceivePlayer(player)
            }
            .launchIn(scope)
    }

    private fun onReceivePlayer(player: CorePlayer) {
        eventJob?.cancel()
        player.addListener(this)

        val uiModePlugin: RenritecUiModePluginForClient =
            checkNotNull(
                value = player.plugins().filterIsInstance<RenritecUiModePluginForClient>().firstOrNull(),
                lazyMessage = {
                    "${RenritecUiModePluginForClient::class.java} plugin not attached to the player"
                }
            )
        // Hidden maps to null and is skipped. With no buffer, emit suspends until every current
        // subscriber has the event and returns at once when there are none, so such events are
        // lost.
        eventJob = uiModePlugin
            .playerUiMode()
            .onEach { playerUiMode ->
                val event = playerUiMode.toEvent() ?: return@onEach
                eventFlow.emit(event)
            }
            .launchIn(scope)
    }

    private fun RenritecUiModePluginForClient.PlayerUiMode.toEvent(): PlayerAnalyticsEvent.UiModeEvent? {
        return mapModeToEvent(this)
    }

    /**
     * The when covers every mode and returns null only for Hidden.
     */
    private fun mapModeToEvent(mode: RenritecUiModePluginForClient.PlayerUiMode): PlayerAnalyticsEvent.UiModeEvent? {
        return when (mode) {
            RenritecUiModePluginForClient.PlayerUiMode.Pip -> PlayerAnalyticsEvent.UiModeEvent.Pip
            RenritecUiModePluginForClient.PlayerUiMode.Hidden -> null
            RenritecUiModePluginForClient.PlayerUiMode.General -> PlayerAnalyticsEvent.UiModeEvent.General
            RenritecUiModePluginForClient.PlayerUiMode.Mini -> PlayerAnalyticsEvent.UiModeEvent.Mini
            RenritecUiModePluginForClient.PlayerUiMode.Fullscreen -> PlayerAnalyticsEvent.UiModeEvent.Fullscreen
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == lastPlaybackState) {
            return
        }
        lastPlaybackState = playbackState

        if (playbackState == Player.STATE_IDLE) {
            pendingStart = true
        }
        // For example, IDLE, BUFFERING, READY emits once, but a later READY, BUFFERING, READY
        // emits nothing, because pendingStart stays false until the next IDLE.
        if (playbackState != Player.STATE_READY || !pendingStart) {
            return
        }
        pendingStart = false
        val currentPlayer = newPlayerController.playerFlow().value ?: return
        val uiModePlugin: RenritecUiModePluginForClient =
            checkNotNull(
                value = currentPlayer
                    .plugins()
                    .filterIsInstance<RenritecUiModePluginForClient>()
                    .firstOrNull(),
                lazyMessage = {
                    "${RenritecUiModePluginForClient::class.java} plugin not attached to the player"
                }
            )
        // A null value means the plugin has no mode yet, so nothing is emitted.
        val mode = uiModePlugin.playerUiMode().value ?: return
        val event = mode.toEvent() ?: return
        // The callback cannot suspend, so emission is launched; on the immediate main dispatcher
        // it may run at once when already on the main thread.
        scope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * Installed in the scope so that exceptions thrown inside its coroutines, such as a failed
     * checkNotNull in the player collection, end that coroutine without being reported.
     */
    private class SilentExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // no-op
        }
    }
}
