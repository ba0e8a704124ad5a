/*
 * Declares what every ad break rule supplies: a name pattern, its ad type, a name and params test,
 * conversion of a raw start time to seconds from content start (null when rejected), and a check
 * that the converted time fits the video.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base

import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal sealed class AdBreakRule {

    /**
     * The first capture group of this pattern holds the optional index digits that extractIndex
     * reads.
     */
    abstract val applicableForName: Regex

    abstract val originalAdType: AdType

    abstract fun isApplicableFor(adBreakName: String, commonParams: CommonParams): Boolean

    abstract fun convertToAbsoluteStartTimeSec(originalStartTimeSec: Int, contentDuration: Long): Long?

    abstract fun isAbsoluteStartTimeFitsVideo(
        absoluteStartTimeSec: Long,
        contentDuration: Long,
        postrollWindow: Long,
    ): Boolean

    /**
     * The name "midroll" gives 0 and "midroll12" gives 12, while digits too large for Int or a
     * name that does not match give null.
     */
    fun extractIndex(rawAdBreakName: String): Int? =
        applicableForName.matchEntire(rawAdBreakName)
            ?.destructured
            ?.let { (digits) -> if (digits.isBlank()) 0 else digits.toIntOrNull() }
            ?.takeIf { it >= 0 }
}
