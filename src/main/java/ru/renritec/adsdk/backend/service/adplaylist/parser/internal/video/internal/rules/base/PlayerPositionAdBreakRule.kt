/*
 * Checks that a converted start time lies inside the content for rules that place breaks by player
 * position.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base

import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

internal abstract class PlayerPositionAdBreakRule : AdBreakRule() {

    final override fun isAbsoluteStartTimeFitsVideo(
        absoluteStartTimeSec: Long,
        contentDuration: Long,
        postrollWindow: Long,
    ): Boolean {
        // A start at zero always fits, even when the content is shorter than the window.
        if (absoluteStartTimeSec == 0L) return true

        // With duration 600 and window 30, a midroll at 580 fails against 0..570, but a postroll
        // at 590 passes against 0..600.
        val windowDelta = if (originalAdType == AdType.POSTROLL_COMMON) 0L else postrollWindow
        val maxTime = contentDuration - windowDelta

        // Negative times always fail here.
        return absoluteStartTimeSec in 0..maxTime
    }
}
