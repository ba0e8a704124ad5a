/*
 * Event carrying the ad break index, request URL and parsed Vast of a received ad break.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

import ru.renritec.adsdk.backend.service.vast.model.Vast

internal class AdGroupVastLoaderAdBreakReceivedEvent(
    val adBreakIndex: Int,
    val requestUrl: String,
    val result: Vast,
) : AdGroupVastLoaderEvent
