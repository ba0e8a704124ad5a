/*
 * A chapter running from start to end, with an optional name and a start time in seconds. Equality
 * and ordering use start alone.
 */
package ru.renritec.tv.feature.legacyplayer.model

import ru.renritec.core.utils.formatTimeForPlayer

class RtVideoChapter(
    val start: Float,
    val end: Float,
    val name: String = "",
    val time: Long = 0L
) : Comparable<RtVideoChapter> {
    /** The chapter's start as the player shows times; [time] is in seconds. */
    val timecode: String get() = formatTimeForPlayer(time * 1000)

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    /**
     * Only start is compared, so chapters with the same start are equal whatever their end or
     * name, and a TreeSet keeps just the first one added.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (RtVideoChapter::class.java != other::class.java) return false
        val rtChapter = other as RtVideoChapter
        if (start != rtChapter.start) return false
        return true
    }

    override fun compareTo(other: RtVideoChapter): Int {
        return start.compareTo(other.start)
    }
}
