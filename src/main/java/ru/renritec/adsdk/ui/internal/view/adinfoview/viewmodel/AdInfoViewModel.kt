/*
 * Derives the title block of the currently playing ad from the SDK's playing-ad flow and exposes
 * it together with an expanded flag. A collector launched in init maps each emission. When there
 * is no ad, it clears the title and collapses the view. Otherwise it builds a new AdTitleInfo from
 * the ad's title, advertiser info and erid.
 */
package ru.renritec.adsdk.ui.internal.view.adinfoview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdBreakInfo

class AdInfoViewModel : ViewModel() {
    private val adState: StateFlow<AdBreakInfo?> = AdSdk.ui.playingAdInfoFlow

    private val _titleInfo: MutableStateFlow<AdTitleInfo?> = MutableStateFlow(null)
    val titleInfo: StateFlow<AdTitleInfo?> = _titleInfo.asStateFlow()

    /**
     * Reset to false whenever the flow emits null. It is not reset when one ad directly replaces
     * another.
     */
    private val _expanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = _expanded.asStateFlow()

    init {
        viewModelScope.launch {
            adState.collect { ad ->
                when {
                    ad == null -> {
                        _titleInfo.value = null
                        _expanded.value = false
                    }

                    else -> {
                        // generalInfo and erid may each be null. For example, an erid with a null
                        // generalInfo gives a null expandedInfo, while the title is still shown.
                        val advertiserInfo = ad.advertiserInfo.generalInfo
                        val erid = ad.advertiserInfo.erid
                        _titleInfo.value = AdTitleInfo(
                            title = ad.title,
                            // Expanded info is shown only when both advertiser info and erid are present
                            expandedInfo = when {
                                erid != null && advertiserInfo != null -> {
                                    AdTitleInfo.ExpandedInfo(
                                        advertiserInfo = advertiserInfo,
                                        erid = erid,
                                    )
                                }

                                else -> null
                            }
                        )
                    }
                }
            }
        }
    }

    data class AdTitleInfo(
        val title: String,
        val expandedInfo: ExpandedInfo?,
    ) {
        /**
         * erid is nullable in the type, but the builder above only creates this with a non-null
         * erid.
         */
        data class ExpandedInfo(
            val advertiserInfo: String,
            val erid: String?,
        )
    }
}
