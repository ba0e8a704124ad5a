/*
 * Runs a skip countdown in whole seconds for the playing ad break and forwards skip clicks to the
 * SDK. Each info emission does one of three things: it clears the countdown when there is no info
 * or no skip offset, resumes the saved countdown when video id, ad group id and break index match,
 * or starts a new countdown from the skip offset. A 500 ms ticker subtracts its interval from the
 * saved remaining milliseconds and publishes rounded seconds. A value of 0 means skip is unlocked
 * and stops the ticker; null means skip is unavailable. Only one saved state exists, so returning
 * to an earlier break restarts its countdown.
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
import kotlin.jvm.JvmField
import kotlin.math.max
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.ui.common.internal.Ticker
import ru.renritec.adsdk.ui.common.log.Logger
import ru.renritec.adsdk.ui.common.tools.msRoundToSec

internal class AdSkipViewModel(
    private val player: Player,
) : ViewModel() {

    /**
     * Identifies an ad break and carries its remaining time, which updates change in place so
     * repeated emissions for the same break continue where they stopped.
     */
    class SavedState(
        @JvmField
        val videoId: String,
        @JvmField
        val adGroupId: Long,
        @JvmField
        val adBreakIndex: Int,
    ) {
        var leftMs: Long = 0L

        override fun toString(): String {
            return "SavedState($leftMs ms)"
        }
    }

    /**
     * Replaced when a new break starts; onSkipUnavailable leaves it as is, so the same break can
     * resume after a null emission.
     */
    private var savedState: SavedState? = null

    private val inputFlow = AdSdk.ui.playingAdInfoFlow
    private val _skipAfterSec = MutableStateFlow<Long?>(null)
    val skipAfterSec: StateFlow<Long?> = _skipAfterSec.asStateFlow()

    private val ticker = object : Ticker(TICKER_MS) {
        override val scope: CoroutineScope = viewModelScope

        override fun onTick() {
            updateCurrentProgress(fromTicker = true)
        }
    }

    init {
        viewModelScope.launch {
            inputFlow.collect {
                processReceivedInfo(it)
            }
        }
    }

    fun onClick() {
        Logger.d(TAG, "клик")
        AdSdk.privateUi.onAdSkip()
    }

    private fun processReceivedInfo(info: AdSdkPlayingAdInfo?) {
        // A null skip offset is treated as a non-skippable ad.
        val newSkipOffsetMs: Long? = info?.skipOffsetMs
        if (info == null || newSkipOffsetMs == null) {
            // скип недоступен
            onSkipUnavailable()
            return
        }
        val adGroupId = info.adGroupId
        val adBreakIndex = info.adBreakIndex
        val videoId = info.videoId
        val savedState = this@AdSkipViewModel.savedState
        if (savedState != null
            && savedState.videoId == videoId
            && savedState.adGroupId == adGroupId
            && savedState.adBreakIndex == adBreakIndex
        ) {
            // продолжается текущий AdBreak
            onAdBreakContinue(savedState)
        } else {
            // начинается новый AdBreak
            onAdBreakStarted(
                videoId = videoId,
                adGroupId = adGroupId,
                adBreakIndex = adBreakIndex,
                skipOffsetMs = newSkipOffsetMs
            )
        }
    }

    private fun updateCurrentProgress(fromTicker: Boolean) {
        if (inputFlow.value == null) return
        // Once skip is unlocked, nothing changes until onSkipUnavailable sets the value back to
        // null.
        if (_skipAfterSec.value == 0L) return
        val playerState = player.playbackState
        val isPlaying = playerState == Player.STATE_READY
                || playerState == Player.STATE_IDLE
        // Only ticks are paused, and only when the player is ready or idle without playing. In
        // buffering or ended states the countdown keeps running.
        if (fromTicker && !player.isPlaying && isPlaying) {
            Logger.v(
                TAG,
                "плеер на паузе, отсчет не ведется"
            )
            return
        }
        val savedState = savedState
        // Without a saved state there is nothing to count, so skip is unlocked rather than left
        // blocked.
        if (savedState == null) {
            Logger.e(TAG, "внутренняя ошибка, разблокирую скип")
            _skipAfterSec.value = 0L
            return
        }
        // Non-ticker calls subtract nothing and only republish the current seconds. With 1200 ms
        // left, one tick gives 700 ms, shown as 1 s. The next gives 200 ms, which rounds to 0 and
        // unlocks skip.
        val change = if (fromTicker) TICKER_MS.toLong() else 0L
        // Clamps at zero so a remainder smaller than one tick never goes negative.
        val left = max(savedState.leftMs - change, 0L)
        savedState.leftMs = left // сохраняем текущее состояние
        val seconds = left.msRoundToSec()
        if (seconds == 0L) {
            Logger.v(TAG, "скип разблокирован")
            ticker.stop()
            _skipAfterSec.value = 0L
        } else {
            Logger.v(TAG, "до скипа $seconds сек")
            _skipAfterSec.value = seconds // обновляем стейт
        }
    }

    private fun onSkipUnavailable() {
        ticker.stop()
        _skipAfterSec.value = null
    }

    private fun onAdBreakStarted(
        videoId: String,
        adGroupId: Long,
        adBreakIndex: Int,
        skipOffsetMs: Long,
    ) {
        Logger.v(
            TAG,
            "начинается adBreak[$adGroupId][$adBreakIndex], skipOffsetMs = $skipOffsetMs"
        )
        // сохраняем новое состояние
        savedState = SavedState(videoId, adGroupId, adBreakIndex).apply {
            leftMs = skipOffsetMs
        }
        // обновляем стейт
        updateCurrentProgress(fromTicker = false)
        // A zero offset has already been published as 0 by the update above, so no ticker is
        // needed.
        if (skipOffsetMs > 0L) {
            ticker.start() // запускаем тикер если необходимо
        }
    }

    private fun onAdBreakContinue(savedState: SavedState) {
        Logger.v(
            TAG,
            "продолжается AdBreak[${savedState.adGroupId}][${savedState.adBreakIndex}], "
                    + "сохраненное состояние = $savedState"
        )
        updateCurrentProgress(fromTicker = false)
        // A resumed break that already reached zero stays unlocked without restarting the ticker.
        if (savedState.leftMs > 0L) {
            ticker.start() // запускаем тикер если необходимо
        }
    }

    class Factory(private val player: Player) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            createViewModel() as T

        private fun createViewModel(): AdSkipViewModel =
            AdSkipViewModel(player)
    }

    companion object {
        private const val TAG = "AdSkipButton"
        /**
         * Each tick subtracts exactly this amount, whatever real time has passed since the last
         * tick.
         */
        private const val TICKER_MS = 500L
    }

}
