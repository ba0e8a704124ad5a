/*
 * Runs the countdown for the ad skip button, driven by the flow of the currently playing ad. The
 * init collector starts or resumes a SavedState for each ad, keyed by video id, group index and ad
 * index, and clears everything when no skippable ad plays. updateCountdown subtracts 500 ms when
 * updateEnabled is true, or only republishes when it is false, and exposes whole seconds through
 * remainingMs. onClick passes the skip to the SDK on the main thread.
 */
package ru.renritec.adsdk.ui.internal.view.adskipbutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.common.log.AdSdkLogger.d as logD
import ru.renritec.adsdk.common.log.AdSdkLogger.i as logI
import ru.renritec.player.mediasession.MediaSessionPlayer as MediaSessionController
import kotlin.math.roundToLong

private const val TAG = "AdSkipButton"

internal class AdSkipButtonViewModel(
    private val player: MediaSessionController,
) : ViewModel() {

    /**
     * Kept across emissions, so a repeated emission of the same ad keeps its countdown instead of
     * restarting from skipOffsetMs.
     */
    private var savedState: SavedState? = null

    private val adBreakState = AdSdk.ui.playingAdInfoFlow

    private val remainingMsState = MutableStateFlow<Long?>(null)
    val remainingMs = remainingMsState.asStateFlow()

    val skipController = AdSkipController(this)

    init {
        viewModelScope.launch {
            adBreakState.collect { abi ->
                val skipOffset = abi?.skipOffsetMs
                // A missing ad and an ad without a skip offset both set the countdown to null,
                // which differs from 0, the value that marks skip as unlocked.
                if (abi == null || skipOffset == null) {
                    skipController.hide()
                    remainingMsState.value = null
                    return@collect
                }
                val i = abi.adGroupId.toInt()
                val j = abi.adBreakIndex
                val videoId = abi.videoId

                val old = savedState
                // The same video, group and ad index means the ad was only re-emitted, so the
                // stored remaining time is reused.
                if (old != null && old.videoId == videoId && old.breakIndex == i && old.adIndex == j) {
                    logI(TAG, "продолжается AdBreak[$i][$j], сохраненное состояние = $old")
                    // With updateEnabled false, no time is subtracted; the current value is only
                    // recomputed and published.
                    updateCountdown(updateEnabled = false)
                    if (old.remainingMs > 0) {
                        skipController.show()
                    }
                } else {
                    logI(TAG, "начинается adBreak[$i][$j], skipOffsetMs = $skipOffset")
                    // remainingMs is set after construction because it is mutable and is not one
                    // of the identity fields.
                    savedState = SavedState(videoId, i, j).also {
                        it.remainingMs = skipOffset
                    }
                    updateCountdown(updateEnabled = false)
                    if (skipOffset > 0) {
                        skipController.show()
                    }
                }
            }
        }
    }

    fun onClick() {
        logD(TAG, "клик")
        viewModelScope.launch(Dispatchers.Main) {
            AdSdk.privateUi.onAdSkip()
        }
    }

    /** При updateEnabled списывает 500 мс с оставшегося до пропуска времени. */
    fun updateCountdown(
        updateEnabled: Boolean,
    ) {
        if (adBreakState.value == null) return
        if (remainingMsState.value == 0L) return
        val playing = player.player.isPlaying
        val playbackState = player.player.playbackState
        // 3 — STATE_READY, 1 — STATE_IDLE
        if (updateEnabled && !playing && (playbackState == 3 || playbackState == 1)) {
            logD(TAG, "плеер на паузе, отсчет не ведется")
            return
        }
        val state = savedState
        // Without a saved state, skip is unlocked at once instead of staying blocked.
        if (state == null) {
            logD(TAG, "внутренняя ошибка, разблокирую скип")
            remainingMsState.value = 0L
            return
        }

        val deltaMs = if (updateEnabled) 500L else 0L
        state.remainingMs = (state.remainingMs - deltaMs).coerceAtLeast(0L)

        // Rounds to the nearest second, so 1200 ms gives 1 and 400 ms gives 0. Skip therefore
        // unlocks once less than 500 ms remains.
        val remainingSeconds = (state.remainingMs / 1000f).roundToLong().coerceAtLeast(0L)
        if (remainingSeconds == 0L) {
            logD(TAG, "скип разблокирован")
            skipController.hide()
            remainingMsState.value = 0L
            return
        }
        logD(TAG, "до скипа $remainingSeconds сек")
        remainingMsState.value = remainingSeconds
    }

    /**
     * Hides the button and nulls the countdown so nothing stale remains after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        skipController.hide()
        remainingMsState.value = null
    }

    class Factory(
        val player: MediaSessionController,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AdSkipButtonViewModel(player) as T
        }
    }

    private class SavedState(
        val videoId: String,
        val breakIndex: Int,
        val adIndex: Int,
    ) {
        var remainingMs: Long = 0L

        override fun toString(): String {
            return "SavedState($remainingMs ms)"
        }

        /**
         * Equality and the hash use only the three identity fields; remainingMs and toString take
         * no part.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false

            if (videoId != other.videoId) return false
            if (breakIndex != other.breakIndex) return false
            if (adIndex != other.adIndex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = videoId.hashCode()
            result = 31 * result + breakIndex
            result = 31 * result + adIndex
            return result
        }
    }
}
