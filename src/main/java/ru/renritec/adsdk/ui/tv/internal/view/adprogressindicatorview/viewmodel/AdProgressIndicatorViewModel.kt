/*
 * Tracks how far the current ad has played, as a fraction from 0 to 1, for a progress indicator.
 * Each value from the SDK's playing-ad flow drives the state: null stops the ticker and clears
 * progress, while an ad refreshes progress at once and starts a ticker that re-reads the player
 * position every 250 ms. Progress changes only while the flow holds an ad and the player reports
 * that it is playing one. The ticker runs in viewModelScope and is stopped when the view model is
 * cleared.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adprogressindicatorview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as PlayingAdInfo
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.common.Ticker

internal class AdProgressIndicatorViewModel(
    private val player: Player,
) : ViewModel() {
    private val inputFlow = AdSdk.ui.playingAdInfoFlow

    private val _playedProgress = MutableStateFlow<Float?>(null)
    val playedProgress: StateFlow<Float?> = _playedProgress.asStateFlow()

    private val ticker = object : Ticker(TICK_INTERVAL_MS) {
        override val scope: CoroutineScope = viewModelScope
        override fun onTick() {
            updateCurrentProgress()
        }
    }

    init {
        viewModelScope.launch { inputFlow.collect { processReceivedInfo(it) } }
    }

    override fun onCleared() {
        ticker.stop()
    }

    internal fun processReceivedInfo(info: PlayingAdInfo?) {
        if (info == null) {
            ticker.stop()
            _playedProgress.value = null
        } else {
            // Updating before starting the ticker means the first value does not wait for a full
            // tick.
            updateCurrentProgress()
            ticker.start()
        }
    }

    fun updateCurrentProgress() {
        // When either check fails, the last published value is left as it was.
        if (inputFlow.value == null || !player.isPlayingAd) return
        _playedProgress.value = calculatePlayedProgress(
            currentPositionMs = player.currentPosition,
            durationMs = player.duration,
        )
    }

    fun calculatePlayedProgress(currentPositionMs: Long, durationMs: Long): Float {
        // A duration of zero or less yields 0 and avoids dividing by it. Otherwise the ratio is
        // capped at 1, so 5000 over 20000 gives 0.25 and 30000 over 20000 gives 1.0.
        if (durationMs <= 0) return 0f
        return minOf(currentPositionMs.toFloat() / durationMs, 1f)
    }

    companion object {
        private const val TICK_INTERVAL_MS = 250L
    }

    class Factory(
        private val player: Player
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel() as T
        fun createViewModel(): AdProgressIndicatorViewModel = AdProgressIndicatorViewModel(
            player = player
        )
    }
}
