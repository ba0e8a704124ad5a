/*
 * Turns each incoming playback time into the name of the timeline segment it falls in and emits
 * that name, or null, upstream, all inside a trace section.
 */
package unnamed

import android.os.Trace
import ru.renritec.player.ui.timebar.common.api.Segment

class SegmentTitleEmitter(
    private val upstream: FlowCollector2,
    private val state: ModelState,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val timeMs = (value as Number).toLong()
        val sectionName = TitleText.CALCULATE_TITLE_TEXT.text()
        sectionName.javaClass
        CharsetUtil.beginSection(sectionName)
        val segments =
            state.timeline.segments.value as List<
                ru.renritec.player.ui.timebar.common.api.Segment
                >
        val insertionIdx =
            DelayHelper2.binarySearch(
                segments,
                CursorHandleDrawer(timeMs, 3),
            )
        // Index of the segment right before the insertion point
        val clampedIdx = -(insertionIdx + 1) - 1
        val name =
            if (clampedIdx >= 0 &&
                clampedIdx < segments.size
            ) {
                segments[clampedIdx].name
            } else {
                null
            }
        // The trace section ends before the emit, so downstream work is not inside it.
        Trace.endSection()
        upstream.emit(name)
    }
}
