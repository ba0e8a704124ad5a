/*
 * Exposes the call-to-action text of the currently playing ad as a state flow for the button view.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adctabutton.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk

internal class AdCtaButtonViewModel : ViewModel() {

    val adFlow = AdSdk.ui.playingAdInfoFlow

    private val titleState = MutableStateFlow<String?>(null)
    val title: StateFlow<String?> = titleState.asStateFlow()


    init {
        // Collection lasts as long as viewModelScope, and a null payload or a missing cta resets
        // the title to null.
        viewModelScope.launch {
            adFlow.collect { payload ->
                titleState.value = payload?.cta?.text
            }
        }
    }
}
