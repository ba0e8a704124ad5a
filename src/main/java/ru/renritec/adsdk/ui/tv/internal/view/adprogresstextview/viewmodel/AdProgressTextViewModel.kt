/*
 * Turns the SDK's playing-ad info into a countdown label for the current ad. Collection starts in
 * init, and each non-null info publishes the remaining time at once and starts a 250 ms ticker
 * that keeps refreshing it from the player. A null info stops the ticker and clears the text, and
 * the ticker is also stopped when the view model is cleared.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as PlayingAdInfo
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.ui.common.Ticker
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Shows the remaining time of the currently playing ad as "m:ss".
 */
internal class AdProgressTextViewModel(
    private val player: Player,
) : ViewModel() {

    companion object

    /**
     * create ignores modelClass and returns an AdProgressTextViewModel cast to T.
     */
    class Factory(private val player: Player) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return createViewModel() as T
        }

        fun createViewModel(): AdProgressTextViewModel {
            return AdProgressTextViewModel(player)
        }
    }
    private val inputFlow: StateFlow<PlayingAdInfo?> = AdSdk.ui.playingAdInfoFlow
    private val _playedProgress: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Null means nothing to show: there is no ad info, or the duration is not positive.
     */
    val playedProgress: StateFlow<String?> = _playedProgress.asStateFlow()

    private val ticker: Ticker = object : Ticker(250L) {
        override val scope = viewModelScope
        override fun onTick() {
            updateCurrentProgress()
        }
    }

    init {
        viewModelScope.launch {
            inputFlow.collect(::processReceivedInfo)
        }
    }

    override fun onCleared() {
        ticker.stop()
    }

    private fun processReceivedInfo(info: PlayingAdInfo?) {
        if (info == null) {
            ticker.stop()
            _playedProgress.value = null
            return
        }
        // Refreshes immediately so the label does not wait for the first tick.
        updateCurrentProgress()
        ticker.start()
    }

    private fun updateCurrentProgress() {
        // When the player is not playing an ad, the last published text is kept.
        if (inputFlow.value != null && player.isPlayingAd) {
            _playedProgress.value = calculatePlayedProgress(
                currentPositionMs = player.currentPosition,
                durationMs = player.duration,
            )
        }
    }

    @SuppressLint("DefaultLocale")
    fun calculatePlayedProgress(
        currentPositionMs: Long,
        durationMs: Long
    ): String? {
        // A duration of zero or less yields null rather than a time.
        if (durationMs <= 0L) {
            return null
        }
        // The remaining time is clamped at zero, so a position past the end shows "0:00". For
        // example, 95000 − 30500 = 64500 ms gives 1 minute and 4 seconds (the fraction is
        // dropped), shown as "1:04".
        val remainingTimeMs = max(0L, durationMs - currentPositionMs)
        val totalTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeMs)
        val totalTimeSeconds =
            TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs) -
                    TimeUnit.MINUTES.toSeconds(totalTimeMinutes)
        return String.format("%d:%02d", totalTimeMinutes, totalTimeSeconds)
    }
}
