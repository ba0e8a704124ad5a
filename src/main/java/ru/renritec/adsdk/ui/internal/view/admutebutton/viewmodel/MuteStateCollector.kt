/*
 * Drives the ad mute button from the playing-ad stream: each emitted value sets the media session
 * volume and the model's muteState. The model's savedState remembers the last group and video
 * seen, so returning to that same ad restores its mute choice, while any other ad resets to
 * unmuted.
 */
package ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel

import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel.AdMuteButtonViewModel.AdGroupState
import ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel.AdMuteButtonViewModel.MuteState

internal class MuteStateCollector(private val model: AdMuteButtonViewModel) :
    FlowCollector<AdBreakInfo?> {
    override suspend fun emit(value: AdBreakInfo?) {
        with(model) {
            val adGroup = value?.adGroupId?.toInt()
            // A null value and a null group id are both treated as outside an ad; the volume goes
            // back to full, but muteState and savedState keep their last values.
            if (value == null || adGroup == null) {
                // Not in Ad
                log("реклама не показывается, unmute player")
                mediaSession.setVolume(1f)
            } else {
                val adId = value.videoId
                // This local copy shadows the model property, so the comparison below works on one
                // snapshot, and the later write must name model explicitly.
                val savedState = savedState

                // если показываем ту же группу то продолжаем ее
                if (savedState != null && savedState.adId == adId && savedState.adGroup == adGroup) {
                    log("продолжается adGroup[${savedState.adGroup}], сохраненное состояние = ${savedState.state}")
                    // Restoring sets both the volume (0 for muted, 1 for unmuted) and the matching
                    // muteState, so the player and the button agree.
                    when (savedState.state) {
                        is MuteState.Muted -> {
                            mediaSession.setVolume(0f)
                            muteState.value = MuteState.Muted
                        }
                        is MuteState.Unmuted -> {
                            mediaSession.setVolume(1f)
                            muteState.value = MuteState.Unmuted
                        }
                    }
                } else {
                    // если новая группа
                    val state = MuteState.Unmuted
                    log("начинается adGroup[$adGroup], состояние по умолчанию = $state")
                    // A restore needs both the video id and the group to match; for example, group
                    // 3 with a different video starts fresh as unmuted.
                    val adGroupState = AdGroupState(adGroup, adId)
                    adGroupState.state = state
                    model.savedState = adGroupState
                    mediaSession.setVolume(1f)
                    muteState.value = state
                }
            }
        }
    }
}
