/*
 * Turns the SDK's pending-ad stream into a whole-second countdown for the "ad will start" banner,
 * exposed as a read-only state flow. The init block collects the stream for the view model's
 * lifetime, converts each value to seconds, drops repeats and passes each result to
 * processReceivedInfo, which stores and logs it.
 */
package ru.renritec.adsdk.ui.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.ui.common.log.Logger
import ru.renritec.adsdk.ui.common.tools.msRoundToSec
import kotlin.math.max

internal class AdWillStartViewModel : ViewModel() {

    private val inputFlow = AdSdk.ui.pendingAdInfoFlow

    /**
     * Null means the banner is hidden, which is also the state before the first emission.
     */
    private val _adWillStartSec = MutableStateFlow<Int?>(null)
    val adWillStartSec: StateFlow<Int?> = _adWillStartSec.asStateFlow()

    init {
        viewModelScope.launch {
            inputFlow
                .map { input ->
                    input?.let {
                        // A negative rounded value is clamped to 0, so an overdue ad shows 0
                        // rather than a negative count.
                        max(0, it.msUntilAd.msRoundToSec().toInt())
                    }
                }
                .distinctUntilChanged()
                .collect { sec ->
                    processReceivedInfo(sec)
                }
        }
    }

    /**
     * Values passed here directly skip the distinctUntilChanged filter applied in init.
     */
    fun processReceivedInfo(sec: Int?) {
        if (sec == null) {
            _adWillStartSec.value = null
            Logger.v(
                TAG,
                "плашка не видна"
            )
        } else {
            Logger.v(
                TAG,
                "плашка видна: $sec sec"
            )
            _adWillStartSec.value = sec
        }
    }

    companion object {

        private const val TAG = "AdWillStartView"
    }
}
