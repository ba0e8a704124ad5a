/*
 * Turns the SDK's pending-ad countdown into whole seconds for display. The remaining milliseconds
 * are collected eagerly in the view model scope and rounded to seconds. Values above five seconds
 * become null, repeats are dropped, and SecondsCollector writes the result into secondsLeft, which
 * the UI reads through the read-only secondsLeftFlow.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adwillstart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk

class AdWillStartViewModel : ViewModel() {
    val remainingMillis: StateFlow<Long?> =
        AdSdk.ui.pendingAdInfoFlow.map { it?.msUntilAd }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val secondsLeft = MutableStateFlow<Int?>(null)
    val secondsLeftFlow = secondsLeft.asStateFlow()

    init {
        viewModelScope.launch {
            remainingMillis.map { millis ->
                if (millis == null) {
                    null
                } else {
                    // Rounds to the nearest second and clamps at zero: 4400 ms gives 4, 5600 ms
                    // gives 6 and is hidden, and -300 ms gives 0.
                    val sec = max(0, (millis / 1_000f).roundToLong().toInt())
                    // The countdown is only shown during the last five seconds
                    if (sec > 5) {
                        null
                    } else {
                        sec
                    }
                }
            }.distinctUntilChanged().collect(SecondsCollector(this@AdWillStartViewModel))
        }
    }
}
