/*
 * Keeps a label showing the playing ad's position within its group, built from the SDK's
 * playing-ad-info flow. Collection starts in init on viewModelScope, so it runs from construction
 * until the view model is cleared.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adpositionview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdPayload

class AdPositionViewModel : ViewModel() {
    private val adPositions = AdSdk.ui.playingAdInfoFlow

    private val _positionTextState = MutableStateFlow<String?>(null)
    val positionText = _positionTextState.asStateFlow()

    init {
        viewModelScope.launch {
            adPositions.collect(PositionTextCollector(this@AdPositionViewModel))
        }
    }

    private companion object {
        class PositionTextCollector(val viewModel: AdPositionViewModel) :
            FlowCollector<AdPayload?> {
            override suspend fun emit(value: AdPayload?) {
                with(viewModel) {
                    if (value == null) {
                        // A null payload clears the label so no stale position stays visible.
                        _positionTextState.value = null
                    } else {
                        // The index is shifted by one for display, so adBreakIndex 0 with
                        // adGroupSize 3 gives "1 из 3".
                        _positionTextState.value = "${value.adBreakIndex + 1} из ${value.adGroupSize}"
                    }
                }
            }
        }
    }
}
