/*
 * Describes the start or end of one ad inside an ad group as an event for the ad state machine.
 * Instances come only from START, which sets action 0, and END, which sets action 1 and may carry
 * an interrupted flag; both wrap raw player integers into index types.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event

import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex

class AdBreakEvent private constructor(
    val action: Int,
    private val adGroupIndex: PlayerAdGroupIndex,
    val adBreakIndex: AdBreakIndex,
    val isInterrupted: Boolean = false,
) : AdEvent {

    companion object {
        fun START(
            adGroupIndex: Int,
            adBreakIndex: Int
        ) = AdBreakEvent(
            action = 0,
            adGroupIndex = adGroupIndex.asPlayerAdGroupIndex(),
            adBreakIndex = adBreakIndex.asAdBreakIndex(),
        )

        /**
         * Only END can set isInterrupted; START events always carry false.
         */
        fun END(
            adGroupIndex: Int,
            adBreakIndex: Int,
            isInterrupted: Boolean = false,
        ) = AdBreakEvent(
            action = 1,
            adGroupIndex = adGroupIndex.asPlayerAdGroupIndex(),
            adBreakIndex = adBreakIndex.asAdBreakIndex(),
            isInterrupted = isInterrupted,
        )

        private fun Int.asPlayerAdGroupIndex() = PlayerAdGroupIndex.fromRawInt(this)
        private fun Int.asAdBreakIndex() = AdBreakIndex(this)
    }

}
