/*
 * Exposes the call-to-action text of the ad currently reported by the SDK's playing-ad flow, for
 * the CTA button to observe.
 */
package ru.renritec.adsdk.ui.internal.view.adctabutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdBreakInfo

class AdCtaButtonViewModel : ViewModel() {
    private val adState: StateFlow<AdBreakInfo?> = AdSdk.ui.playingAdInfoFlow

    /**
     * Starts null and goes back to null whenever there is no ad or the ad has no cta, so observers
     * can read null as nothing to show.
     */
    private val _ctaText: MutableStateFlow<String?> = MutableStateFlow(null)
    val ctaText: StateFlow<String?> = _ctaText.asStateFlow()

    init {
        viewModelScope.launch {
            adState.collect { ad ->
                _ctaText.value = ad?.cta?.text
            }
        }
    }
}
