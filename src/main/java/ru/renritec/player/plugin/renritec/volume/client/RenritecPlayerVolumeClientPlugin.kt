/*
 * Drives player volume from two boolean flows: the events holder's auto-mute state and the
 * persisted muted flag. Once attached to a player, their combination sets volume to 0 when both
 * are true and to 1 otherwise.
 */
package ru.renritec.player.plugin.renritec.volume.client

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import playerplugin.BasePlayerPlugin
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import volumeusecase.GetVolumeMutedStateFlowUseCase
import volumeusecase.SetVolumeMutedUseCase

class RenritecPlayerVolumeClientPlugin(
    private val renritecPlayerEventsHolder: RenritecPlayerEventsHolder,
    getVolumeMutedStateFlowUseCase: GetVolumeMutedStateFlowUseCase,
    private val setVolumeMutedUseCase: SetVolumeMutedUseCase,
) : BasePlayerPlugin() {
    /**
     * Read-only view of the repository's mutable flag, so this plugin cannot write to it.
     */
    private val volumeMutedState: StateFlow<Boolean> =
        getVolumeMutedStateFlowUseCase.repository.volumeMuted.asStateFlow()

    override fun onPlayerAttached(player: MediaSessionPlayer) {
        super.onPlayerAttached(player)
        // combine emits only after both flows have a value and then on each change; launchIn keeps
        // this running for the plugin scope's lifetime.
        renritecPlayerEventsHolder.autoMuteState.combine(volumeMutedState) { autoMute, volumeMuted ->
            val isMuted = autoMute && volumeMuted
            playerApi().setVolume(if (isMuted) 0f else 1f)

        }
            .launchIn(scope())
    }
}
