package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

/**
 * Событие старта получения [Vast] для конкретного [ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak]
 * в [AdGroupVastLoader].
 */
internal class AdGroupVastLoaderAdBreakStartLoadEvent(
    val adBreakIndex: Int,
    val url: String,
) : AdGroupVastLoaderEvent
