package ru.renritec.adsdk.ui.mobile.internal.view.adprogresstextview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.common.internal.Ticker

/** The playing ad's remaining time as "m:ss", read from [player] every 250 ms while an ad plays. */
internal class AdProgressTextViewModel(
    private val player: Player,
) : ViewModel() {

    val payloads = AdSdk.ui.playingAdInfoFlow

    val progressState = MutableStateFlow<String?>(null)

    val progressController = object : Ticker(250L) {
        override val scope: CoroutineScope get() = viewModelScope
        override fun onTick() = computeState()
    }

    init {
        viewModelScope.launch { ProgressTextObserver(this@AdProgressTextViewModel).observe() }
    }

    override fun onCleared() = progressController.stop()

    /** While the player is not in an ad, or its duration is unknown, the last text stays. */
    fun computeState() {
        if (payloads.value == null || !player.isPlayingAd || player.duration <= 0) return
        val remainingSec = maxOf(0L, player.duration - player.currentPosition) / 1000
        progressState.value = String.format(Locale.US, "%d:%02d", remainingSec / 60, remainingSec % 60)
    }
}
