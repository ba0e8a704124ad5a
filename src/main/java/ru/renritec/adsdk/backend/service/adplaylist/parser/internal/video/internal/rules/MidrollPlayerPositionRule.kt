/*
 * Matches ad break names such as "midroll" or "Midroll2" (case-insensitive) only when the common
 * params select player-position midrolls, and keeps their start times as absolute seconds from
 * content start; the inherited fit check limits them to content duration minus the postroll
 * window.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules

import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base.PlayerPositionAdBreakRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class MidrollPlayerPositionRule : PlayerPositionAdBreakRule() {

    override val applicableForName: Regex = Regex(pattern = "midroll(\\d*)", option = RegexOption.IGNORE_CASE)
    override val originalAdType: AdType = AdType.MIDROLL_PLAYER_POSITION

    /**
     * The whole name must match, so "midroll_2" is rejected.
     */
    override fun isApplicableFor(adBreakName: String, commonParams: CommonParams): Boolean {
        return applicableForName.matches(adBreakName) && commonParams.midrollTypes == originalAdType
    }

    /**
     * A negative start is rejected as null, while 30 stays 30.
     */
    override fun convertToAbsoluteStartTimeSec(originalStartTimeSec: Int, contentDuration: Long): Long? =
        originalStartTimeSec.takeIf { it >= 0 }?.toLong()
}
