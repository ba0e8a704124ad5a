/*
 * Publishes the playing ad's duration and position in milliseconds as state flows. It collects the
 * SDK's playing-ad info flow. When info arrives, it samples the player at once and starts a 250 ms
 * ticker that keeps sampling. When info turns null, it stops the ticker and clears both values.
 * The ticker runs in viewModelScope and is also stopped when the view model is cleared.
 */
package ru.renritec.adsdk.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.ui.common.internal.Ticker

internal class AdProgressViewModel(
    private val player: Player,
) : ViewModel() {

    private val inputFlow = AdSdk.ui.playingAdInfoFlow
    private val _adDurationMs = MutableStateFlow<Long?>(null)
    private val _adPositionMs = MutableStateFlow<Long?>(null)

    val adDurationMs: StateFlow<Long?> = _adDurationMs.asStateFlow()
    val adPositionMs: StateFlow<Long?> = _adPositionMs.asStateFlow()

    private val ticker = object : Ticker(TICKER_MS) {
        override val scope: CoroutineScope = viewModelScope

        override fun onTick() {
            updateCurrentProgress()
        }
    }

    init {
        viewModelScope.launch {
            inputFlow.collect {
                processReceivedInfo(it)
            }
        }
    }

    override fun onCleared() {
        ticker.stop()
    }

    private fun processReceivedInfo(info: AdSdkPlayingAdInfo?) {
        if (info == null) {
            ticker.stop()
            _adDurationMs.value = null
            _adPositionMs.value = null
            return
        }
        updateCurrentProgress()
        ticker.start()
    }

    private fun updateCurrentProgress() {
        // Checks the flow's current value instead of a passed argument, so a tick arriving after
        // info became null writes nothing.
        if (inputFlow.value == null) return
        // Outside ad playback the last ad values are kept rather than replaced with content
        // timings.
        if (player.isPlayingAd) {
            _adDurationMs.value = player.duration
            _adPositionMs.value = player.currentPosition
        }
    }

    /**
     * The requested class is ignored; the player is passed to the constructor and the result is
     * cast to T.
     */
    class Factory(private val player: Player) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            createViewModel() as T

        private fun createViewModel(): AdProgressViewModel =
            AdProgressViewModel(player)
    }

    companion object {
        private const val TICKER_MS = 250L
    }

}
