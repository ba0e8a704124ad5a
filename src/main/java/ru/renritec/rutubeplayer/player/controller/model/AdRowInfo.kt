/*
 * Tracks one row of preloaders for an ad type, with triedAdCountInRow serving as the cursor into
 * the list.
 */
package ru.renritec.rutubeplayer.player.controller.model

import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeplayer.player.controller.helper.AdPreloader

class AdRowInfo(
    val type: RtAdType,
    val adPreloaders: List<AdPreloader>,
    var startedAdCountInRow: Int = 0,
    var triedAdCountInRow: Int = 0
) {
    fun hasNotShownAd(): Boolean {
        return getNextAdToPlay() != null
    }

    /**
     * With triedAdCountInRow at 0, the first preloader is next and getLastTriedAd returns null.
     * Once the count reaches the list size, getNextAdToPlay returns null and hasNotShownAd is
     * false.
     */
    fun getNextAdToPlay(): AdPreloader? {
        return adPreloaders.getOrNull(triedAdCountInRow)
    }

    fun getLastTriedAd(): AdPreloader? {
        return adPreloaders.getOrNull(triedAdCountInRow - 1)
    }

    /**
     * Resets only the preloaders; both counters keep their values.
     */
    fun clearState() {
        adPreloaders.forEach {
            it.clearState()
        }
    }
}
