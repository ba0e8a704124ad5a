package ru.renritec.adsdk.ui.mobile.internal.view.adprogressindicatorview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.common.internal.Ticker

/** The played share (0..1) of the playing ad, read from [player] every 250 ms while an ad plays. */
internal class AdProgressIndicatorViewModel(
    private val player: Player,
) : ViewModel() {

    val payloads = AdSdk.ui.playingAdInfoFlow

    val progressState = MutableStateFlow<Float?>(null)

    val progressController = object : Ticker(250L) {
        override val scope: CoroutineScope get() = viewModelScope
        override fun onTick() = computeState()
    }

    init {
        viewModelScope.launch { ProgressIndicatorObserver(this@AdProgressIndicatorViewModel).observe() }
    }

    override fun onCleared() = progressController.stop()

    /** While the player is not in an ad the last value stays. */
    fun computeState() {
        if (payloads.value == null || !player.isPlayingAd) return
        val durationMs = player.duration
        progressState.value = if (durationMs <= 0) 0f else minOf(player.currentPosition.toFloat() / durationMs, 1f)
    }
}
