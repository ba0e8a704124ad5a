/*
 * Event carrying a parsed Vast result together with the index of its ad break.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

import ru.renritec.adsdk.backend.service.vast.model.Vast

internal class AdGroupVastLoaderVastReceivedEvent(
    val adBreakIndex: Int,
    val result: Vast
) : AdGroupVastLoaderEvent
