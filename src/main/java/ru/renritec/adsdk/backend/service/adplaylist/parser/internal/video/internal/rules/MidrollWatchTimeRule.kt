/*
 * Matches ad break names such as "midroll" or "MIDROLL4" only when the common params select
 * watch-time midrolls, and keeps non-negative start times as absolute seconds; the inherited fit
 * check always accepts the result.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules

import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base.WatchTimeAdBreakRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal class MidrollWatchTimeRule : WatchTimeAdBreakRule() {

    override val applicableForName: Regex = Regex(pattern = "midroll(\\d*)", option = RegexOption.IGNORE_CASE)
    override val originalAdType: AdType = AdType.MIDROLL_WATCH_TIME

    override fun isApplicableFor(adBreakName: String, commonParams: CommonParams): Boolean {
        // Both the full-name match and the midroll type must hold.
        return applicableForName.matches(adBreakName) && commonParams.midrollTypes == originalAdType
    }

    /**
     * A start of -5 becomes null, and 120 becomes 120.
     */
    override fun convertToAbsoluteStartTimeSec(originalStartTimeSec: Int, contentDuration: Long): Long? =
        originalStartTimeSec.takeIf { it >= 0 }?.toLong()
}
