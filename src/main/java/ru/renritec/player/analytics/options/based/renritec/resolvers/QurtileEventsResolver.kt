/*
 * Maps a playback position to the highest quartile threshold it has reached and returns that
 * threshold's event unless the threshold is in reportedPercents. resolveEvent never adds to that
 * set, so the caller must record each reported threshold there.
 */
package ru.renritec.player.analytics.options.based.renritec.resolvers

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

internal class QurtileEventsResolver {
    val reportedPercents: MutableSet<ProgressPercent> =
        mutableSetOf()

    fun resolveEvent(position: Long, duration: Long): RenritecSourceEvents.Quartile? {
        // The percent is a truncated integer: position 30000 of 100000 gives 30, so only
        // Percent_25 passes and First is returned. At 60 with Percent_50 already reported, the
        // result is null even if 25 never was. A zero duration throws ArithmeticException.
        val progress = ((position * 100) / duration).toInt()
        return ProgressPercent.entries
            .filter { it.percent <= progress }
            .maxOrNull()
            ?.takeIf { !reportedPercents.contains(it) }
            ?.event
    }

    enum class ProgressPercent(
        val percent: Int,
        val event: RenritecSourceEvents.Quartile,
    ) {
        Percent_25(
            percent = 25,
            event = RenritecSourceEvents.Quartile.First
        ),
        Percent_50(
            percent = 50,
            event = RenritecSourceEvents.Quartile.Middle
        ),
        Percent_75(
            percent = 75,
            event = RenritecSourceEvents.Quartile.Third
        ),
    }
}
