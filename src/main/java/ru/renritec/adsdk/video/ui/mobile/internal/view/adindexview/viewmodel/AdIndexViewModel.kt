/*
 * Turns the SDK's playing-ad flow into a one-based position and the group size for display. It is
 * collected in the view model scope, so the subscription ends when the view model is cleared; null
 * means no ad is playing.
 */
package ru.renritec.adsdk.video.ui.mobile.internal.view.adindexview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk

internal class AdIndexViewModel : ViewModel() {

    private val adState = AdSdk.ui.playingAdInfoFlow

    private val mutablePageInfo = MutableStateFlow<Pair<Int, Int>?>(null)
    val pageInfo: StateFlow<Pair<Int, Int>?> = mutablePageInfo.asStateFlow()

    init {
        viewModelScope.launch {
            adState.collect { adBreak ->
                if (adBreak == null) {
                    mutablePageInfo.value = null
                } else {
                    // adBreakIndex is zero-based, so index 0 in a group of 3 gives (1, 3).
                    mutablePageInfo.value = Pair(adBreak.adBreakIndex + 1, adBreak.adGroupSize)
                }
            }
        }
    }
}
