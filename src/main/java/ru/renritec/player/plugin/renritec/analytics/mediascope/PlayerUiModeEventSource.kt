/*
 * Turns the player's UI mode into analytics events on a shared flow and keeps the latest one in
 * uiMode. onReceivePlayer must run first: it stores the player, adds this object as its listener
 * and collects the mode plugin's flow, emitting each mapped mode. onPlaybackStateChanged then
 * re-sends the plugin's current mode when playback first reaches READY after start or after IDLE.
 * Both paths map modes with toUiModeEvent, which drops Hidden.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import androidx.media3.common.Player
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.EventSource
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent.UiModeEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.UiModeProvider
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

internal class PlayerUiModeEventSource :
    EventSource,
    Player.Listener,
    UiModeProvider {
    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted with no collectors is lost.
     */
    private val eventFlow = MutableSharedFlow<PlayerAnalyticsEvent>()

    override val events: SharedFlow<PlayerAnalyticsEvent> = eventFlow.asSharedFlow()

    /**
     * SupervisorJob plus the handler keep one failed coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob() + ExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * Collection of the plugin's mode flow, cancelled and replaced on each onReceivePlayer so only
     * the latest player is followed.
     */
    private var job: Job? = null

    /**
     * True at start and after each IDLE, so only the first READY after that re-emits the mode.
     */
    private var awaitingReady = true

    /**
     * -1 matches no player state, so the first callback is never skipped as a repeat.
     */
    private var lastPlaybackState = -1

    override var uiMode: UiModeEvent? = null

    private var corePlayer: CorePlayer? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == lastPlaybackState) {
            return
        }
        lastPlaybackState = playbackState

        if (playbackState == Player.STATE_IDLE) {
            awaitingReady = true
        }

        // For IDLE, BUFFERING, READY, BUFFERING, READY this emits only at the first READY.
        if (playbackState == Player.STATE_READY && awaitingReady) {
            awaitingReady = false

            // Does nothing until onReceivePlayer has set a player; throws if the mode plugin is
            // absent.
            corePlayer?.also { player ->
                val uiModePlugin = player.plugins
                    .firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient
                    ?: throw IllegalStateException(
                        "${RenritecUiModePluginForClient::class.simpleName} plugin not attached to the player"
                    )
                val uiMode = uiModePlugin.playerUiMode?.value
                    ?.toUiModeEvent()
                if (uiMode != null) {
                    this.uiMode = uiMode
                    // Launched because emit suspends and this callback is not a coroutine.
                    scope.launch {
                        eventFlow.emit(uiMode)
                    }
                }
            }
        }
    }

    fun onReceivePlayer(corePlayer: CorePlayer) {
        this.corePlayer = corePlayer

        job?.cancel()

        corePlayer.addListener(this)
        // Throws IllegalStateException when the player has no mode plugin.
        val uiModePlugin = corePlayer.plugins
            .firstOrNull { it is RenritecUiModePluginForClient } as? RenritecUiModePluginForClient
            ?: throw IllegalStateException(
                "${RenritecUiModePluginForClient::class.simpleName} plugin not attached to the player"
            )
        job = uiModePlugin
            .playerUiMode
            .onEach { uiMode ->
                val event = uiMode.toUiModeEvent() ?: return@onEach

                this.uiMode = event
                eventFlow.emit(event)
            }
            .launchIn(scope)
    }

    private fun RenritecUiModePluginForClient.PlayerUiMode.toUiModeEvent(): UiModeEvent? = when (this) {
        RenritecUiModePluginForClient.PlayerUiMode.Pip -> UiModeEvent.Pip
        RenritecUiModePluginForClient.PlayerUiMode.Mini -> UiModeEvent.Mini
        RenritecUiModePluginForClient.PlayerUiMode.Hidden -> null
        RenritecUiModePluginForClient.PlayerUiMode.General -> UiModeEvent.General
        RenritecUiModePluginForClient.PlayerUiMode.Fullscreen -> UiModeEvent.Fullscreen
    }

    /**
     * Registered under the standard handler key, so uncaught exceptions from coroutines in the
     * scope arrive here and are ignored.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // ignore
        }
    }
}
