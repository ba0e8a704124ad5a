package ru.renritec.rutubeapi.network.request.schedule

import kotlinx.serialization.Serializable

/**
 * Start and title drive equality, so changing them breaks lookups in hashed sets.
 */
@Serializable
class ScheduleItem(
    var start: Long? = null,
    var stop: Long? = null,
    var description: String? = null,
    var title: String? = null,
    val video: ScheduleVideo? = null
) : Comparable<ScheduleItem> {
    // Items without a start time sort as if they started at -1.
    override fun compareTo(other: ScheduleItem): Int {
        return (start ?: -1L).compareTo(other.start ?: -1L)
    }

    // Two items are the same when start time and title match.
    override fun equals(other: Any?): Boolean {
        return other is ScheduleItem && other.start == start && other.title == title
    }

    /**
     * Equal items always share start, so hashing start alone stays consistent with equals.
     */
    override fun hashCode(): Int {
        return start?.toInt() ?: -1
    }
}
