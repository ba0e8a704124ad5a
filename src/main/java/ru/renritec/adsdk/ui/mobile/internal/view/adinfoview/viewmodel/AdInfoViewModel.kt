/*
 * Turns the currently playing ad into title data for the ad info view: the ad's title, plus
 * advertiser details only when both the advertiser text and the erid exist. A collector started at
 * construction rewrites the title flow on every emission. A null emission clears the title and
 * resets the expanded flag.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adinfoview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk

internal class AdInfoViewModel : ViewModel() {

    val adFlow = AdSdk.ui.playingAdInfoFlow

    private val titleState = MutableStateFlow<AdTitleInfo?>(null)
    val title: StateFlow<AdTitleInfo?> = titleState.asStateFlow()

    private val expandedState = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = expandedState.asStateFlow()

    init {
        viewModelScope.launch {
            adFlow.collect { payload ->
                when {
                    // No ad is playing, so both flows return to their initial values and the next
                    // ad starts collapsed.
                    payload == null -> {
                        titleState.value = null
                        expandedState.value = false
                    }
                    else -> {
                        // Expanded info is shown only when both advertiser info and erid are present
                        val expandedInfo = payload.advertiserInfo?.let { adInfo ->
                            val advertiser: String? = adInfo.generalInfo
                            val erid: String? = adInfo.erid
                            if (erid != null && advertiser != null) {
                                AdTitleInfo.ExpandedInfo(
                                    advertiserInfo = advertiser,
                                    erid = erid
                                )
                            } else {
                                null
                            }
                        }
                        // Example: title "X" with erid null gives AdTitleInfo("X", null), so the
                        // view gets no expanded details.
                        titleState.value = AdTitleInfo(
                            title = payload.title,
                            expandedInfo = expandedInfo
                        )
                    }
                }

            }
        }
    }

    /**
     * This is the immutable snapshot emitted through title, and data-class equality lets StateFlow
     * skip re-emitting an identical snapshot.
     */
    data class AdTitleInfo(
        val title: String,
        val expandedInfo: ExpandedInfo?,
    ) {

        data class ExpandedInfo(
            val advertiserInfo: String,
            val erid: String?,
        )
    }
}
