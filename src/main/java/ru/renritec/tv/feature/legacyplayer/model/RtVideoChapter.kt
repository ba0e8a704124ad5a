package ru.renritec.tv.feature.legacyplayer.model

class RtVideoChapter(
    val start: Float,
    val end: Float,
    val name: String = "",
    val time: Long = 0L
) : Comparable<RtVideoChapter> {
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    /**
     * Equality compares start only; name and time are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (RtVideoChapter::class.java != other::class.java) return false
        val rtChapter = other as RtVideoChapter
        if (start != rtChapter.start) return false
        return true
    }

    /**
     * Ordering uses start only, so a TreeSet keeps one chapter per start.
     */
    override fun compareTo(other: RtVideoChapter): Int {
        return start.compareTo(other.start)
    }
}
