/*
 * Event marking that loading of the ad break at this index from this URL starts.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.event

internal class AdGroupVastLoaderAdBreakStartLoadEvent(
    val adBreakIndex: Int,
    val url: String,
) : AdGroupVastLoaderEvent
