package ru.renritec.adsdk.video.ui.common.viewmodel

import adstate.AdPlaybackState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import ru.renritec.adsdk.video.AdsHolder
import kotlin.math.max
import kotlin.math.roundToLong

class AdWillStartViewModel : ViewModel() {

    val state: StateFlow<AdPlaybackState?> = AdsHolder.controller.playbackState

    private val mutableSecondsVisible: MutableStateFlow<Int?> = MutableStateFlow(null)
    val secondsVisible : StateFlow<Int?> = mutableSecondsVisible.asStateFlow()

    init {
        viewModelScope.launch {
            // Updates within one rounded second collapse, so the log and secondsVisible change
            // once per second value.
            state.map { playbackState ->
                playbackState?.run {
                    // Rounds remaining time to whole seconds, with negatives clamped to 0. For
                    // example, 2499 gives 2, 2500 gives 3 and -300 gives 0.
                    max(0, (remainingMs / 1000f).roundToLong().toInt())
                }
            }
            .distinctUntilChanged()
            .collect { seconds ->
                if (null == seconds) {
                    // A null playback state hides the banner.
                    mutableSecondsVisible.value = null
                    Logger.log(
                        "AdWillStartView",
                        "плашка не видна"
                    )
                } else {
                    Logger.log(
                        "AdWillStartView",
                        "плашка видна: ${seconds} sec"
                    )
                    mutableSecondsVisible.value = seconds
                }
            }
        }
    }

}
