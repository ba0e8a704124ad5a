/*
 * Turns playback state changes of a media3 Player into analytics events carrying the UI mode that
 * the plugin reports at that moment. Call onReceivePlayer first: it registers this object as a
 * player listener and starts collecting the plugin's mode flow in the given scope. After that,
 * each playback state change reads the current mode, maps it by enum name and emits it to events.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

class PlayerUiModeEventSource(
    private val scope: CoroutineScope,
    private val uiModePlugin: RenritecUiModePluginForClient,
) : Player.Listener {

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val internalFlow = MutableSharedFlow<PlayerSourceEvents.PlayerUiMode>()

    val events: Flow<PlayerSourceEvents.PlayerUiMode>
        get() = internalFlow

    fun onReceivePlayer(player: Player) {
        player.addListener(this)
        uiModePlugin.playerUiMode
            .onEach { mapToSourceEvent(it) }
            .launchIn(scope)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val event = mapToSourceEvent(uiModePlugin.playerUiMode.value)
        // Emitting in a new coroutine keeps the player callback from suspending. If the plugin's
        // mode has no constant of the same name, valueOf throws before this launch.
        scope.launch { internalFlow.emit(event) }
    }

    /**
     * Переводит режим плеера из плагина в событие аналитики
     */
    private fun mapToSourceEvent(mode: RenritecUiModePluginForClient.PlayerUiMode): PlayerSourceEvents.PlayerUiMode =
        PlayerSourceEvents.PlayerUiMode.valueOf(mode.name)
}
