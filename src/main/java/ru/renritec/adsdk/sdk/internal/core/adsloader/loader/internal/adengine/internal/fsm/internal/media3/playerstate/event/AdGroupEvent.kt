package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event

/**
 * Start (action 0) or end (action 1) of an ad group; adBreakCount is the player's ad group index
 * (AdStateDataSource passes it so).
 */
internal class AdGroupEvent private constructor(
    val action: Int,
    val adBreakCount: Int,
) : AdEvent {
    companion object {
        fun START(adBreakCount: Int) = AdGroupEvent(action = 0, adBreakCount = adBreakCount)

        fun END(adBreakCount: Int) = AdGroupEvent(action = 1, adBreakCount = adBreakCount)
    }
}
