/*
 * Turns each playing-ad update into the position label, or into null outside an ad.
 */
package ru.renritec.adsdk.ui.internal.view.adpositionview.viewmodel

import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo as AdBreakInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PositionTextCollector(private val model: AdPositionViewModel) : FlowCollector<AdBreakInfo?> {
    override suspend fun emit(value: AdBreakInfo?) {
        // adBreakIndex counts from zero, so index 0 in a group of 3 gives "1 из 3".
        when (value) {
            null -> model.positionText.value = null
            else -> model.positionText.value = "${value.adBreakIndex + 1} из ${value.adGroupSize}"
        }
    }
}
