/*
 * Maps the SDK's playing-ad flow to a title plus optional advertiser marking, collected in the
 * view model scope. Each emission replaces the title info as a whole. A null ad clears it and
 * resets the expanded flag to false.
 */
package ru.renritec.adsdk.video.ui.mobile.internal.view.adinfoview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk

internal class AdInfoViewModel : ViewModel() {

    private val adState = AdSdk.ui.playingAdInfoFlow

    private val mutableTitleInfo = MutableStateFlow<AdTitleInfo?>(null)
    val titleInfo = mutableTitleInfo.asStateFlow()

    private val mutableExpanded = MutableStateFlow(false)
    val expanded = mutableExpanded.asStateFlow()

    init {
        viewModelScope.launch {
            adState.collect { adBreak ->
                if (adBreak == null) {
                    mutableTitleInfo.value = null
                    mutableExpanded.value = false
                } else {
                    val adMarking = adBreak.advertiserInfo
                    val advertiserInfo = adMarking.generalInfo
                    val erid = adMarking.erid
                    // Expanded info exists when erid, general advertiser info or both are present;
                    // when both are null it is null and consumers get no expandable part.
                    val expandedInfo = if (erid != null || advertiserInfo != null) {
                        AdTitleInfo.ExpandedInfo(
                            advertiserInfo = advertiserInfo,
                            erid = erid
                        )
                    } else null
                    mutableTitleInfo.value = AdTitleInfo(
                        title = adBreak.title,
                        expandedInfo = expandedInfo
                    )
                }
            }
        }
    }

    /**
     * Published through titleInfo; data class equality lets the StateFlow skip emitting an update
     * that matches the current info.
     */
    data class AdTitleInfo(
        val title: String,
        val expandedInfo: ExpandedInfo?
    ) {
        data class ExpandedInfo(
            val advertiserInfo: String?,
            val erid: String?,
        )
    }
}
