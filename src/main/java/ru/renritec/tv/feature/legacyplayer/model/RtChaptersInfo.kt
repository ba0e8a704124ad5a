/*
 * Holds a video's chapters in several collections and finds the chapter at a playback position.
 * Both lookups use floor, and chapters order by start alone, so they return the chapter with the
 * largest start at or before the position.
 */
package ru.renritec.tv.feature.legacyplayer.model

import java.util.TreeSet
import ru.renritec.tv.feature.legacyplayer.structures.IndexedTreeSet

class RtChaptersInfo {
    var duration: Long = 0
    val sorted = mutableListOf<Float>()
    var sortedChapters = mutableListOf<RtVideoChapter>()
    val treeOfChapters = TreeSet<RtVideoChapter>()
    val treeOfChaptersFull = TreeSet<RtVideoChapter>()
    val indexedTreeSet: IndexedTreeSet<RtVideoChapter> = IndexedTreeSet()

    fun findContaining(checkValue: Float): RtVideoChapter? {
        val lookup = RtVideoChapter(checkValue, checkValue)
        // The chapter's end is not checked, and a position before the first start gives null: 5f
        // with chapters starting at 10f and 30f.
        return treeOfChapters.floor(lookup)
    }

    fun findContainingFull(checkValue: Float): RtVideoChapter? =
        treeOfChaptersFull.floor(RtVideoChapter(checkValue, checkValue))

    fun clear() {
        duration = 0
        sorted.clear()
        treeOfChapters.clear()
        treeOfChaptersFull.clear()
        indexedTreeSet.clear()
    }
}
