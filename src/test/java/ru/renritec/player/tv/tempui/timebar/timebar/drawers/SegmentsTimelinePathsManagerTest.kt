package ru.renritec.player.tv.tempui.timebar.timebar.drawers

import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.ui.timebar.common.api.Segment
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

/**
 * The TV timebar's chapter paths, as `RenritecTvTimelineDrawer` keeps them between frames: while the viewer drags, the
 * chapter under the thumb is drawn as the focused segment; moving the thumb into another chapter, or a new layout,
 * rebuilds the paths.
 */
@RunWith(RobolectricTestRunner::class)
class SegmentsTimelinePathsManagerTest {

    private val regular = Path() as AndroidPath
    private val focused = Path() as AndroidPath

    /** A 100 s video in chapters of 30, 30 and 40 s on a bar of [width] px with 4 px gaps. */
    private fun state(thumbMs: Long, width: Float = 1000f) = TimebarStateInfo(
        timebarSize = Size(width, 8f),
        timebarThicknessPx = 8f,
        positionInRoot = Offset.Zero,
        maxProgressMs = 100_000f,
        currentProgressMs = thumbMs,
        bufferedProgressMs = thumbMs,
        isDragging = true,
        thumbPosition = thumbMs,
        thumbRadiusPx = 6f,
        thumbDraggingPosition = thumbMs.toFloat(),
        segments = persistentListOf(Segment(0, "a"), Segment(30, "b"), Segment(60, "c")),
        segmentsWeights = persistentListOf(30, 30, 40),
        spaceBetweenSegmentsPx = 4f,
    )

    private fun focusedSpan(): Pair<Float, Float> =
        RectF().also { focused.internalPath.computeBounds(it, true) }.let { it.left to it.right }

    @Test
    fun theFocusedSegmentFollowsTheThumbIntoAnotherChapterAndANewLayout() {
        val manager = SegmentsTimelinePathsManager()

        manager.createSegmentsTimelinePaths(regular, focused, state(thumbMs = 10_000))
        assertEquals(0f to 296f, focusedSpan())

        manager.createSegmentsTimelinePaths(regular, focused, state(thumbMs = 45_000))
        assertEquals(300f to 596f, focusedSpan())

        // the bar is laid out again at half the width: the same chapter, rebuilt at its new place
        manager.createSegmentsTimelinePaths(regular, focused, state(thumbMs = 45_000, width = 500f))
        assertEquals(150f to 296f, focusedSpan())
    }
}
