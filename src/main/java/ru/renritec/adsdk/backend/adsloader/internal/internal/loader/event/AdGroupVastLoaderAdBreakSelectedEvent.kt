package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

import ru.renritec.adsdk.backend.service.vast.model.Vast

/**
 * Событие об успешной загрузке [Vast] для конкретного [ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak]
 * в [AdGroupVastLoader].
 */
internal class AdGroupVastLoaderAdBreakSelectedEvent(
    val adBreakIndex: Int,
    val requestUrl: String,
    val result: Vast,
) : AdGroupVastLoaderEvent
