/*
 * Drives player volume and a shared mute flow from the playing-ad stream, remembering the mute
 * choice for one ad group at a time. Each emission is compared with the remembered group state. A
 * different group id or video id replaces that state and resets to unmuted, while a repeat
 * re-applies the stored choice. A null emission or a missing group id restores full volume and
 * leaves both the remembered state and the mute flow unchanged.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.admutebutton.viewmodel

import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdPayload
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.MediaSessionPlayer as MediaSessionBinder

internal class AdMuteButtonViewModel(
    private val mediaSession: MediaSessionBinder,
    private val payloadFlow: Flow<AdPayload?>,
    private val muteState: MutableStateFlow<MuteState>,
) : ViewModel() {

    /**
     * This is null until the first ad with a group id arrives, and it is reassigned only by the
     * collector below.
     */
    private var groupState: AdGroupState? = null

    init {
        viewModelScope.launch {
            payloadFlow.collect { event ->
                val payload = event?.adGroupId?.toInt()
                if (event == null || payload == null) {
                    // реклама не показывается, unmute player
                    mediaSession.setVolume(1f)
                    return@collect
                }
                val eventId = event.videoId

                val groupState = groupState
                // Example: group 2 with video a followed by group 2 with video b counts as a new
                // group and resets to unmuted.
                if (groupState == null
                    || groupState.adId != eventId
                    || groupState.adGroup != payload
                ) {
                    // начинается новая adGroup, состояние по умолчанию
                    val newState = AdGroupState(payload, eventId)
                    newState.state = MuteState.Unmuted
                    this@AdMuteButtonViewModel.groupState = newState
                    mediaSession.setVolume(1f)
                    muteState.value = MuteState.Unmuted
                } else {
                    // продолжается та же adGroup, восстанавливается сохраненное состояние
                    when (groupState.state) {
                        MuteState.Muted -> {
                            mediaSession.setVolume(0f)
                            muteState.value = MuteState.Muted
                        }

                        MuteState.Unmuted -> {
                            mediaSession.setVolume(1f)
                            muteState.value = MuteState.Unmuted
                        }
                    }
                }
            }
        }
    }

    sealed class MuteState {

        data object Muted : MuteState()
        data object Unmuted : MuteState()
    }

    data class AdGroupState(
        val adGroup: Int,
        val adId: String
    ) {

        /**
         * This is read when the same group repeats, and within this class it is written only as
         * Unmuted when a new group begins.
         */
        var state: MuteState = MuteState.Unmuted
    }
}
