/*
 * Matches ad break names such as "preroll" or "Preroll2" for any common params, and keeps
 * non-negative start times unchanged as absolute seconds from content start.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules

import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base.PlayerPositionAdBreakRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class PrerollRule : PlayerPositionAdBreakRule() {

    override val applicableForName: Regex = Regex(pattern = "preroll(\\d*)", option = RegexOption.IGNORE_CASE)
    override val originalAdType: AdType = AdType.PREROLL_COMMON

    override fun isApplicableFor(adBreakName: String, commonParams: CommonParams): Boolean {
        // Only the name is checked; the common params play no part.
        return applicableForName.matches(adBreakName)
    }

    /**
     * A start of 0 gives 0, and -1 gives null.
     */
    override fun convertToAbsoluteStartTimeSec(originalStartTimeSec: Int, contentDuration: Long): Long? =
        originalStartTimeSec.takeIf { it >= 0 }?.toLong()
}
