/*
 * Checks that TvVideoChaptersProcessingHelper turns the timecode lines of a description into
 * chapters, passed to its callback. Chapter start and end are fractions of the video length, and
 * an indexed set looks chapters up by position.
 */
package ru.renritec.app.manager.videochapters

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo

/** The description's timecodes become the video's chapters, reachable by their place. */
@RunWith(RobolectricTestRunner::class)
class TvVideoChaptersProcessingHelperTest {

    @Test
    fun descriptionTimecodesBecomeChapters() {
        val helper = TvVideoChaptersProcessingHelper(RuntimeEnvironment.getApplication())
        var result: RtChaptersInfo? = null

        // The video is 600 seconds long, so 02:00 (120 s) starts at 0.2 and 05:00 (300 s) at 0.5.
        // Each chapter ends where the next begins, and the last ends at 1. "Plan:" has no timecode
        // and makes no chapter, and the " - " before "End" is not part of its name.
        helper.processChapters("Plan:\n00:00 Intro\n02:00 Middle\n05:00 - End", 600L, "hash") { result = it }

        val info = result!!
        assertEquals(listOf(0f, 0.2f, 0.5f), info.treeOfChapters.map { it.start })
        assertEquals(listOf(0.2f, 0.5f, 1f), info.treeOfChapters.map { it.end })
        assertEquals(listOf("Intro", "Middle", "End"), info.indexedTreeSet.map { it.name })
        // exact(1) is the second chapter, whose time is 120 seconds; exact(3) is past the three
        // chapters and gives null.
        val middle = info.indexedTreeSet.exact(1)!!
        assertEquals(120L, middle.time)
        assertEquals(1, info.indexedTreeSet.entryIndex(middle))
        assertNull(info.indexedTreeSet.exact(3))
    }
}
