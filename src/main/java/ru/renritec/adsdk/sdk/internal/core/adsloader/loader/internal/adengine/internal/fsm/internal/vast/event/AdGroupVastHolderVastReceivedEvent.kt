/*
 * Event that hands the state machine a Vast received for the ad break identified by adBreakIndex.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.vast.event

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

internal class AdGroupVastHolderVastReceivedEvent(
    val adBreakIndex: AdBreakIndex,
    val vast: Vast
) : FsmEvent
