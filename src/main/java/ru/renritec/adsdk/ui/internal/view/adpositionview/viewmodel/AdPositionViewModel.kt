/*
 * Keeps a text label of the current ad's position, updated from the SDK's playing-ad stream while
 * the view model lives.
 */
package ru.renritec.adsdk.ui.internal.view.adpositionview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.renritec.adsdk.AdSdk

internal class AdPositionViewModel: ViewModel() {
    val positionFlow = AdSdk.ui.playingAdInfoFlow

    /**
     * Null means no ad is playing.
     */
    val positionText = MutableStateFlow<String?>(null)
    val positionTextFlow = positionText.asStateFlow()

    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            positionFlow.collect(PositionTextCollector(this@AdPositionViewModel))
        }
    }
}
