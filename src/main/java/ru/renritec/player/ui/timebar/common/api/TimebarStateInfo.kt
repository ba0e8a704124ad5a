/*
 * Snapshot of the timebar's size, thickness, root position, progress values, thumb and segment
 * data, handed to TimebarComponentDrawer.draw so extra drawing can be done from it. Four pixel
 * values are derived once at construction from the constructor properties. Equality and hashing
 * cover all thirteen constructor properties and skip the derived ones, since those follow from the
 * rest.
 */
package ru.renritec.player.ui.timebar.common.api

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.collections.immutable.ImmutableList

/**
 * Максимально стабильный класс, используемый в целях получения параметров из этого родительского компонента Таймбара.
 */
class TimebarStateInfo(
    val timebarSize: Size,
    val timebarThicknessPx: Float,
    val positionInRoot: Offset,
    val maxProgressMs: Float,
    val currentProgressMs: Long,
    val bufferedProgressMs: Long,
    val isDragging: Boolean,
    val thumbPosition: Long,
    val thumbRadiusPx: Float,
    val thumbDraggingPosition: Float,
    val segments: ImmutableList<Segment>,
    val segmentsWeights: ImmutableList<Int>,
    val spaceBetweenSegmentsPx: Float,
) {
    /**
     * Half of the height and half of the thickness: a height of 24 and a thickness of 4 give 12
     * and 2.
     */
    val timebarCenterY: Float = timebarSize.height / 2
    val timebarHalfThicknessPx: Float = timebarThicknessPx / 2
    /**
     * Fraction of maxProgressMs played, clamped to 0..1, times width: width 300, current 30000 and
     * max 60000 give 0.5 and x = 150, while a current of 90000 clamps to 1 and gives x = 300.
     */
    val currentProgressX: Float =
        timebarSize.width * (currentProgressMs / maxProgressMs).coerceIn(0f, 1f)
    /**
     * While dragging, the thumb's drag position in milliseconds is mapped the same way but without
     * the clamp; otherwise it equals currentProgressX.
     */
    val draggingProgressX: Float =
        if (isDragging) {
            timebarSize.width * (thumbDraggingPosition / maxProgressMs)
        } else {
            currentProgressX
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimebarStateInfo) return false

        if (timebarSize != other.timebarSize) return false
        // Float properties are compared with compareTo, so NaN equals NaN and 0.0f differs from
        // -0.0f, which matches the Float.hashCode used below.
        if (timebarThicknessPx.compareTo(other.timebarThicknessPx) != 0) return false
        if (positionInRoot != other.positionInRoot) return false
        if (maxProgressMs.compareTo(other.maxProgressMs) != 0) return false
        if (currentProgressMs != other.currentProgressMs) return false
        if (bufferedProgressMs != other.bufferedProgressMs) return false
        if (isDragging != other.isDragging) return false
        if (thumbPosition != other.thumbPosition) return false
        if (thumbRadiusPx.compareTo(other.thumbRadiusPx) != 0) return false
        if (thumbDraggingPosition.compareTo(other.thumbDraggingPosition) != 0) return false
        if (segments != other.segments) return false
        if (segmentsWeights != other.segmentsWeights) return false
        if (spaceBetweenSegmentsPx.compareTo(other.spaceBetweenSegmentsPx) != 0) return false

        return true
    }

    /**
     * Combines the same thirteen properties in the same order as equals with the multiplier 31, so
     * equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = timebarSize.hashCode()
        result = 31 * result + timebarThicknessPx.hashCode()
        result = 31 * result + positionInRoot.hashCode()
        result = 31 * result + maxProgressMs.hashCode()
        result = 31 * result + currentProgressMs.hashCode()
        result = 31 * result + bufferedProgressMs.hashCode()
        result = 31 * result + isDragging.hashCode()
        result = 31 * result + thumbPosition.hashCode()
        result = 31 * result + thumbRadiusPx.hashCode()
        result = 31 * result + thumbDraggingPosition.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + segmentsWeights.hashCode()
        result = 31 * result + spaceBetweenSegmentsPx.hashCode()
        return result
    }

    override fun toString(): String =
        "TimebarStateInfo(timebarSize=$timebarSize, timebarThicknessPx=$timebarThicknessPx, positionInRoot=$positionInRoot, maxProgressMs=$maxProgressMs, currentProgressMs=$currentProgressMs, bufferedProgressMs=$bufferedProgressMs, isDragging=$isDragging, thumbPosition=$thumbPosition, thumbRadiusPx=$thumbRadiusPx, thumbDraggingPosition=$thumbDraggingPosition, segments=$segments, segmentsWeights=$segmentsWeights, spaceBetweenSegmentsPx=$spaceBetweenSegmentsPx)"
}
