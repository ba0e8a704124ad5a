package ru.renritec.adsdk.ui.internal.view.adctabutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.AdBreakInfo
import ru.renritec.adsdk.sdk.AdSdk

class AdCtaButtonViewModel : ViewModel() {
    private val adState: StateFlow<AdBreakInfo?> = AdSdk.ui.adState

    private val _ctaText: MutableStateFlow<String?> = MutableStateFlow(null)
    val ctaText: StateFlow<String?> = _ctaText.asStateFlow()

    init {
        viewModelScope.launch {
            // Null when there is no ad, no sspInfo or no CTA text, so the button can hide.
            adState.collect { ad ->
                _ctaText.value = ad?.sspInfo?.ctaText
            }
        }
    }
}
