package ru.renritec.adsdk.ui.internal.view.admutebutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The ad's mute button: the player's volume and the button state follow the playing ad, the mute
 * choice kept for the ad group it was made in ([MuteStateCollector]).
 */
internal class AdMuteButtonViewModel(
    val mediaSession: MediaSessionPlayer,
) : ViewModel() {

    val adBreakFlow = AdSdk.ui.playingAdInfoFlow

    val muteState = MutableStateFlow<MuteState>(MuteState.Unmuted)

    var savedState: AdGroupState? = null

    init {
        viewModelScope.launch { observeMuteState(this@AdMuteButtonViewModel) }
    }

    fun log(message: String) = AdSdkLogger.i("AdMuteButton", message)

    sealed class MuteState {
        data object Muted : MuteState()
        data object Unmuted : MuteState()
    }

    class AdGroupState(val adGroup: Int, val adId: String) {
        var state: MuteState = MuteState.Unmuted
    }
}
