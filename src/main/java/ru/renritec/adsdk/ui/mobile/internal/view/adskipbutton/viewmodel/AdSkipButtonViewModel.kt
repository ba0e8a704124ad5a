package ru.renritec.adsdk.ui.mobile.internal.view.adskipbutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.player.mediasession.MediaSessionPlayer as MediaSessionBinder

class AdSkipButtonViewModel internal constructor(
    private val player: MediaSessionBinder,
) : ViewModel() {

    data class SavedState(
        val videoId: String,
        val breakIndex: Int,
        val itemIndex: Int,
    ) {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; two states for the
         * same ad compare equal whatever their remaining time.
         */
        var remainingMs: Long = 0

        override fun toString(): String = "SavedState($remainingMs ms)"
    }

    class Factory(private val player: MediaSessionBinder) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AdSkipButtonViewModel(player) as T
        }
    }

    private val adBreakState = AdSdk.ui.playingAdInfoFlow
    private val remainingSeconds = MutableStateFlow<Long?>(null)
    val remainingSecondsFlow: StateFlow<Long?> = remainingSeconds.asStateFlow()
    private val skipHandler = SkipCountdownTimer(this)
    private var savedState: SavedState? = null

    init {
        viewModelScope.launch {
            adBreakState.collect {
                val skipOffsetMs = it?.skipOffsetMs
                if (it == null || skipOffsetMs == null) {
                    skipHandler.stop()
                    remainingSeconds.value = null
                    return@collect
                }
                val breakIndex = it.adGroupId.toInt()
                val itemIndex = it.adBreakIndex
                val videoId = it.videoId
                // A re-emission of the same video, break and item keeps the saved remaining time
                // instead of restarting it.
                if (savedState == null || (savedState?.videoId != videoId || savedState?.breakIndex != breakIndex || savedState?.itemIndex != itemIndex)) {
                    savedState =
                        SavedState(videoId, breakIndex, itemIndex).apply { remainingMs = skipOffsetMs }
                    updateCountdown(requestNext = false)
                    // With a zero offset the button is unlocked at once and no timer is started.
                    if (skipOffsetMs > 0) {
                        skipHandler.start()
                    }
                } else {
                    // the same ad continues, resume from the saved state
                    updateCountdown(requestNext = false)
                    if ((savedState?.remainingMs ?: 0L) > 0L) {
                        skipHandler.start()
                    }
                }
            }
        }
    }

    fun onClick() {
        viewModelScope.launch(Dispatchers.Main) {
            AdSdk.privateUi.onAdSkip()
        }
    }

    fun updateCountdown(requestNext: Boolean) {
        if (adBreakState.value == null) return
        // Once the countdown has reached 0, the button stays unlocked and later ticks change
        // nothing.
        if (remainingSeconds.value == 0L) return

        val isPlaying: Boolean = player.player.isPlaying()
        // Ticks while paused in the ready or idle state are not counted.
        val playerState: Int = player.player.getPlaybackState()

        // 3 = STATE_READY, 1 = STATE_IDLE
        if (requestNext && !isPlaying && (playerState == 3 || playerState == 1)) {
            // do not count if videoPlayer is not playing
            return
        }

        val saved = savedState
        if (saved == null) {
            // no saved state: unlock the skip button
            remainingSeconds.value = 0L
            return
        }

        // Each counted tick takes 500 ms off; a call with requestNext false only republishes the
        // current value.
        val delta = if (requestNext) 500L else 0L
        saved.remainingMs = max((saved.remainingMs - delta), 0L)
        // Rounds to the nearest second, e.g. 1400 ms shows 1 and 1500 ms shows 2; it reaches 0
        // once fewer than 500 ms remain.
        val seconds = max((saved.remainingMs / 1000.0f).roundToLong(), 0L)
        if (seconds == 0L) {
            // countdown finished: skip is unlocked
            skipHandler.stop()
            remainingSeconds.value = 0L
            return
        }
        remainingSeconds.value = seconds
    }

    override fun onCleared() {
        skipHandler.stop()
        remainingSeconds.value = null
    }
}
