/*
 * Tracks whether the ad currently reported by the SDK's playing-ad flow is clickable, and turns
 * view clicks into an ad-click user event for the frontend UI side. The collector started in init
 * keeps a flag in step with the flow, and onClick reads that flag.
 */
package ru.renritec.adsdk.ui.internal.view.adclickarea.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdBreakInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.AdSdkFrontendUiSide

class AdClickAreaViewModel : ViewModel() {
    private val adState: StateFlow<AdBreakInfo?> = AdSdk.ui.playingAdInfoFlow

    /**
     * Starts false, so a click before the first emission is dropped; a null ad or a null cta also
     * leaves it false.
     */
    private var hasClickUrl: Boolean = false

    init {
        viewModelScope.launch {
            adState.collect { ad ->
                hasClickUrl = ad?.cta?.clickable == true
            }
        }
    }

    fun onClick(context: Context) {
        // Clicks are ignored while the current ad has no click URL
        if (hasClickUrl) {
            viewModelScope.launch(Dispatchers.Main) {
                // The context is wrapped in a WeakReference, so the event does not hold the
                // context strongly.
                AdSdkDi.frontendModule.frontendUiSide.onUserEvent(AdSdkFrontendUiSide.UserEvent.AdClickEvent(WeakReference(context)))
            }
        }
    }
}
