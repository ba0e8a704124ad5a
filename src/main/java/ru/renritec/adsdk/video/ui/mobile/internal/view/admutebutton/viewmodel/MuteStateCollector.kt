/*
 * Drives the mute button state and player volume from the playing-ad flow, reading and writing the
 * view model's mute state flow, player and saved group state. With no ad or no group id, it sets
 * full volume and UnMuted. When the ad id or group id differs from the saved group state, it
 * records a new group and starts UnMuted. Otherwise it reapplies the saved state for the
 * continuing group.
 */
package ru.renritec.adsdk.video.ui.mobile.internal.view.admutebutton.viewmodel

import adbreak.AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class MuteStateCollector(
    private val viewModel: AdMuteButtonViewModel
) : FlowCollector<AdBreakInfo?> {

    private val logTag = "AdMuteButton"

    override suspend fun emit(adBreak: AdBreakInfo?) {
        val newAdGroupId = adBreak?.adGroupId
        val mutableMuteState = viewModel.mutableMuteState
        val player = viewModel.player
        // A break without adGroupId is handled the same as no ad at all.
        if (adBreak == null || newAdGroupId == null) {
            Logger.i(logTag, "реклама не показывается, unmute player")
            //если нет блоков рекламы - возвращаем громкость плеера
            Logger.i(logTag, "возвращаю громкость плеера")
            player.setVolume(1.0f)
            mutableMuteState.value = AdMuteButtonViewModel.MuteState.UnMuted
            return
        }

        val adId = adBreak.id

        val savedState = viewModel.groupState
        when {
            // началась новая adGroup - состояние по умолчанию UnMuted
            savedState == null ||
                savedState.adId != adId ||
                savedState.adGroupId != newAdGroupId -> {
                Logger.i(logTag, "начинается adGroup[$newAdGroupId], состояние по умолчанию = UnMuted")
                viewModel.groupState = AdMuteButtonViewModel.AdGroupState(adId, newAdGroupId)
                viewModel.restoreVolume()
                //и присылаем сразу пользователю состояние mute данного adGroup
                mutableMuteState.value = AdMuteButtonViewModel.MuteState.UnMuted
                return
            }
            else -> {
                Logger.i(logTag, "продолжается adGroup[${savedState.adGroupId}], сохраненное состояние = ${savedState.state}")
                //restore saved state
                when (savedState.state) {
                    is AdMuteButtonViewModel.MuteState.Muted -> {
                        // Only the volume is changed here; the published mute state keeps its
                        // current value.
                        player.setVolume(0.0f)
                    }

                    is AdMuteButtonViewModel.MuteState.UnMuted -> {
                        viewModel.restoreVolume()
                        mutableMuteState.value = AdMuteButtonViewModel.MuteState.UnMuted
                    }
                }
            }
        }
    }
}
