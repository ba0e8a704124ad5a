package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event

/**
 * Start (action 0) or end (action 1) of one ad in an ad group: adBreakIndex is the player's ad group
 * index, adIndex the ad's index in it (AdStateDataSource passes them so).
 */
internal class AdBreakEvent private constructor(
    val action: Int,
    val adBreakIndex: Int,
    val adIndex: Int,
    val isInterrupted: Boolean = false,
) : AdEvent {
    companion object {
        fun START(adBreakIndex: Int, adIndex: Int) =
            AdBreakEvent(action = 0, adBreakIndex = adBreakIndex, adIndex = adIndex)

        fun END(adBreakIndex: Int, adIndex: Int, isInterrupted: Boolean = false) =
            AdBreakEvent(action = 1, adBreakIndex = adBreakIndex, adIndex = adIndex, isInterrupted = isInterrupted)
    }
}
