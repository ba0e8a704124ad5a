/*
 * Marks the start or end of a whole ad group for the ad state machine. START builds action 0 and
 * END builds action 1, each from a raw player ad group index converted through
 * PlayerAdGroupIndex.fromRawInt.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event

import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex

class AdGroupEvent private constructor(
    val action: Int,
    private val adGroupIndex: PlayerAdGroupIndex,
) : AdEvent {

    companion object {
        fun START(
            adGroupIndex: Int,
        ) = AdGroupEvent(
            action = 0,
            adGroupIndex = adGroupIndex.asPlayerAdGroupIndex()
        )
        fun END(
            adGroupIndex: Int
        ) = AdGroupEvent(
            action = 1,
            adGroupIndex = adGroupIndex.asPlayerAdGroupIndex(),
        )

        private fun Int.asPlayerAdGroupIndex() = PlayerAdGroupIndex.fromRawInt(this)
    }
}
