package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.event

import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

/**
 * Пришел успешный результат
 */
internal class AdGroupVastLoaderVastReceivedEvent(
    val adBreakIndex: Int,
    val result: Vast,
) : AdGroupVastLoaderEvent
