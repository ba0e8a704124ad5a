/*
 * Turns the pending-ad info flow into a whole-second countdown: msUntilAd is rounded to seconds
 * and clamped at 0, and a null value maps to null. Only changed values reach secondsVisible, and
 * each change is logged. The collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package ru.renritec.adsdk.video.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo as AdPlaybackState
import ru.renritec.adsdk.ui.common.log.Logger
import kotlin.math.max
import kotlin.math.roundToLong

class AdWillStartViewModel : ViewModel() {

    /**
     * state is the SDK flow itself, and this class only reads it.
     */
    val state: StateFlow<AdPlaybackState?> = AdSdk.ui.pendingAdInfoFlow

    private val mutableSecondsVisible: MutableStateFlow<Int?> = MutableStateFlow(null)
    val secondsVisible : StateFlow<Int?> = mutableSecondsVisible.asStateFlow()

    init {
        viewModelScope.launch {
            state.map { playbackState ->
                playbackState?.run {
                    // Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2, and -700 ms
                    // rounds to -1, which is then clamped to 0.
                    max(0, (msUntilAd / 1000f).roundToLong().toInt())
                }
            }
            .distinctUntilChanged()
            .collect { seconds ->
                if (null == seconds) {
                    mutableSecondsVisible.value = null
                    Logger.d(
                        "AdWillStartView",
                        "плашка не видна"
                    )
                } else {
                    Logger.d(
                        "AdWillStartView",
                        "плашка видна: ${seconds} sec"
                    )
                    mutableSecondsVisible.value = seconds
                }
            }
        }
    }

}
