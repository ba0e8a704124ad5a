/*
 * Event that carries a received Vast together with the index of the ad break it belongs to.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.vast.event

import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.backend.service.vast.model.Vast

internal class AdGroupVastHolderVastReceivedEvent(
    val adBreakIndex: Int,
    val vast: Vast,
) : FsmEvent
