/*
 * Feeds ad breaks into the regular and the livestream playlist builders and checks the ad groups
 * that build returns. Regular content here is 60 s long with at most two breaks a group. Breaks
 * are grouped by start, groups are sorted by start, breaks in a group are ordered by their index
 * argument, and a break near the end moves to the content end. The livestream builder keeps only
 * pre-rolls and returns null when none are left.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper.AdType
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

// the builders log through android.util.Log
@RunWith(RobolectricTestRunner::class)
class AdvertItemPlaylistBuilderTest {

    /**
     * Every break gets the same two durations and a URL made from its name, so only start, type
     * and index differ between calls.
     */
    private fun BaseAdvertItemPlaylistBuilder.add(name: String, startMs: Long, type: Int, index: Int) =
        addAdBreak(name, "http://127.0.0.1/ads/vast/$name", Ms(3_000), Ms(10_000), Ms(startMs), AdType(type), index)

    @Test
    fun breaksAreGroupedByStartAndOrderedAndLateOnesBecomePostroll() {
        // The breaks are added out of start and index order, so the assertions show that build
        // does the sorting.
        val builder = RegularAdvertItemPlaylistBuilder(contentDuration = Ms(60_000), maxAdBreaksInAdGroup = 2)
        builder.add("mid", 30_000, 1, 0)
        builder.add("pre-b", 0, 0, 1)
        builder.add("pre-a", 0, 0, 0)
        builder.add("pre-c", 0, 0, 2)
        builder.add("late", 58_500, 1, 0)

        val groups = builder.build()!!.value.toList()

        // The late break starts at 58 500 ms in 60 000 ms of content. It ends up as a third group
        // at 60 000 with type 2, although it was added with type 1.
        assertEquals(listOf(0L, 30_000L, 60_000L), groups.map { it.start.value })
        assertEquals(listOf(0, 1, 2), groups.map { it.type })
        // ordered by weight, capped at two per group
        assertEquals(listOf("pre-a", "pre-b"), groups[0].adBreaksOrdered.map { it.originalName })
        assertEquals("late", groups[2].adBreaksOrdered.single().originalName)
    }

    @Test
    fun livestreamKeepsOnlyPrerolls() {
        val builder = LivestreamAdvertItemPlaylistBuilder()
        builder.add("mid", 30_000, 1, 0)
        // With only a midroll added, build returns null rather than an empty playlist.
        assertNull(builder.build())

        builder.add("pre", 0, 0, 0)
        // The earlier midroll stays dropped, so the single group holds only the pre-roll.
        assertEquals("pre", builder.build()!!.value.single().adBreaksOrdered.single().originalName)
    }
}
