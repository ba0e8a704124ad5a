/*
 * Matches ad break names such as "postroll" or "postroll1" for any common params, and reads their
 * start time as an offset counted back from the end of the content.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules

import kotlin.math.abs
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base.PlayerPositionAdBreakRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class PostrollRule : PlayerPositionAdBreakRule() {

    override val applicableForName: Regex = Regex(pattern = "postroll(\\d*)", option = RegexOption.IGNORE_CASE)
    override val originalAdType: AdType = AdType.POSTROLL_COMMON

    override fun isApplicableFor(adBreakName: String, commonParams: CommonParams): Boolean {
        // Unlike midroll rules, the common params are ignored.
        return applicableForName.matches(adBreakName)
    }

    /**
     * With a content duration of 600, a start of 0 gives 600 and a start of -10 gives 590, while
     * any positive start gives null.
     */
    override fun convertToAbsoluteStartTimeSec(originalStartTimeSec: Int, contentDuration: Long): Long? {
        if (originalStartTimeSec > 0) return null
        // The fit check uses no postroll window for this type, so 590 is tested against 0..600.
        return contentDuration - abs(originalStartTimeSec)
    }
}
