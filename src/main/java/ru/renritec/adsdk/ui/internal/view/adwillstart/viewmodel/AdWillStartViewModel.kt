/*
 * Converts the SDK's pending-ad countdown into a whole-seconds value for display and exposes it as
 * a read-only state flow. The value is fed by a collector that starts in viewModelScope when the
 * view model is constructed and ends when it is cleared.
 */
package ru.renritec.adsdk.ui.internal.view.adwillstart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import kotlin.math.max
import kotlin.math.roundToLong

internal class AdWillStartViewModel : ViewModel() {

    private val countdownFlow = AdSdk.ui.pendingAdInfoFlow.map { it?.msUntilAd }

    private val secondsState = MutableStateFlow<Int?>(null)

    val secondsFlow = secondsState.asStateFlow()

    init {
        viewModelScope.launch {
            countdownFlow
                // Remaining whole seconds, or null when there is no countdown or more than 5 seconds remain
                .map { countdownMilliseconds ->
                    countdownMilliseconds?.let {
                        // Rounds to the nearest second and clamps at zero: 4,400 ms gives 4, 5,499
                        // ms gives 5, 5,500 ms gives 6 and so becomes null, and -300 ms gives 0.
                        val seconds = max(0, (it / 1_000f).roundToLong().toInt())
                        if (seconds <= 5) seconds else null
                    }
                }
                .distinctUntilChanged()
                .collect {
                    secondsState.value = it
                }
        }
    }
}
