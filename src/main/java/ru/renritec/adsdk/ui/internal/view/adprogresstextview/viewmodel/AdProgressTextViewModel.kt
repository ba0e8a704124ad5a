package ru.renritec.adsdk.ui.internal.view.adprogresstextview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.internal.common.AdUiController

/** The playing ad's remaining time as "m:ss", read from [player] every 250 ms while an ad plays. */
internal class AdProgressTextViewModel(
    private val player: Player,
) : ViewModel() {

    val adBreaks = AdSdk.ui.playingAdInfoFlow

    val progressState = MutableStateFlow<String?>(null)

    val adUiController = AdUiController(viewModelScope, 250L, ::startTracking)

    init {
        viewModelScope.launch { collectAdBreaks() }
    }

    override fun onCleared() = adUiController.hide()

    /** Reads the remaining time now; while the player is not in an ad, or its duration is unknown, the last text stays. */
    fun startTracking() {
        if (adBreaks.value == null || !player.isPlayingAd || player.duration <= 0) return
        val remainingSec = maxOf(0L, player.duration - player.currentPosition) / 1000
        progressState.value = String.format(Locale.US, "%d:%02d", remainingSec / 60, remainingSec % 60)
    }
}
