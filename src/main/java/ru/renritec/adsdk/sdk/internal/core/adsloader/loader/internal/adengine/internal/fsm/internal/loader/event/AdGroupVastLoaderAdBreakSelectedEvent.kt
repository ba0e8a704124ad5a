/*
 * Event carrying the index of the selected ad break, its request URL, and its Vast result.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.event

import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

internal class AdGroupVastLoaderAdBreakSelectedEvent(
    val adBreakIndex: Int,
    val requestUrl: String,
    val result: Vast,
) : AdGroupVastLoaderEvent
