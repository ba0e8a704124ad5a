package ru.renritec.adsdk.ui.internal.view.adprogressindicatorview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.internal.common.AdUiController

/** The played share (0..1) of the playing ad, read from [player] every 250 ms while an ad plays. */
internal class AdProgressIndicatorViewModel(
    private val player: Player,
) : ViewModel() {

    val adBreaks = AdSdk.ui.playingAdInfoFlow

    val progressState = MutableStateFlow<Float?>(null)

    val adUiController = AdUiController(viewModelScope, 250L, ::startTracking)

    init {
        viewModelScope.launch { collectAdBreaks() }
    }

    override fun onCleared() = adUiController.hide()

    /** Reads the progress now; while the player is not in an ad the last value stays. */
    fun startTracking() {
        if (adBreaks.value == null || !player.isPlayingAd) return
        val durationMs = player.duration
        progressState.value = if (durationMs <= 0) 0f else minOf(player.currentPosition.toFloat() / durationMs, 1f)
    }
}
