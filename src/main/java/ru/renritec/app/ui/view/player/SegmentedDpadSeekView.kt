/*
 * Draws a horizontal playback timeline, either as one rounded bar or as one bar per chapter, with
 * the watched part in one color and the rest in another. While the view has focus, a drawable
 * thumb is drawn at the progress point. Styled attributes fix the heights, colors, gap and corner
 * radius once in init. onMeasure then rebuilds two rounded clip paths, one per height, from the
 * measured size, and onDraw picks one of them. Callers push progress as a fraction or as a time
 * divided by duration, and time updates are ignored while duration is zero.
 */
package ru.renritec.app.ui.view.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import java.util.TreeSet
import kotlin.jvm.JvmOverloads
import ru.renritec.app.R
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

class SegmentedDpadSeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var seenLineColor: Int = Color.BLUE

    private var backgroundLineColor: Int = Color.GRAY

    /**
     * Fraction of the timeline in [0, 1]; both public update methods clamp it, and the setter
     * invalidates so the next draw shows it.
     */
    var progress: Float = START_PROGRESS
        private set(value) {
            field = value
            invalidate()
        }

    /**
     * Pixel x of the progress point, used as the thumb center; for example, width 1000 and
     * progress 0.25 give 250.
     */
    val progressPosition: Float
        get() = measuredWidth * progress

    // Segments are kept only when there are at least two and all lie within [0, 1]
    var segments: TreeSet<RtVideoChapter>? = null
        set(value) {
            // A rejected set becomes null rather than being trimmed, so onDraw falls back to the
            // single timeline.
            field = if (value == null || value.size <= 1 || value.any { it.start < 0 || it.end > 1 }) {
                null
            } else {
                value
            }
            invalidate()
        }

    /**
     * Must share units with the seenTime passed to updateProgressBySeenTime.
     */
    var duration: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val timelinePath = Path()
    private val timelineFocusedPath = Path()
    private var lineHeight = 0f
    private var focusedLineHeight = 0f
    private val segmentMargin: Float
    private val progressDrawable: Drawable?
    private val cornerRadius: Float

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SegmentedDpadSeekView).apply {
            lineHeight = getDimension(R.styleable.SegmentedDpadSeekView_lineHeight, 0f)
            focusedLineHeight = getDimension(R.styleable.SegmentedDpadSeekView_focusedLineHeight, 0f)
            seenLineColor = getColor(R.styleable.SegmentedDpadSeekView_seenLineColor, seenLineColor)
            backgroundLineColor = getColor(R.styleable.SegmentedDpadSeekView_backgroundLineColor, backgroundLineColor)
            segmentMargin = getDimension(R.styleable.SegmentedDpadSeekView_segmentMargin, 0f)
            progressDrawable = getDrawable(R.styleable.SegmentedDpadSeekView_progressDrawable)?.apply {
                // Bounds are centered on the origin so drawPoint only has to translate to the
                // progress point.
                setBounds(-intrinsicWidth / 2, -intrinsicHeight / 2, intrinsicWidth / 2, intrinsicHeight / 2)
            }
            cornerRadius = getDimension(R.styleable.SegmentedDpadSeekView_cornerRadius, 0f)
            // The typed array is released only after every attribute has been read.
            recycle()
        }
    }

    fun updateProgressBySeenTime(seenTime: Long) {
        if (duration == 0) return
        // For example, duration 120000 and seenTime 30000 give 0.25, and times past the duration
        // clamp to 1.
        val progress = (seenTime.toFloat() / duration).coerceIn(START_PROGRESS, END_PROGRESS)
        updateProgress(progress)
    }

    fun updateProgress(progress: Float) {
        this.progress = progress.coerceIn(START_PROGRESS, END_PROGRESS)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both paths depend on the measured size, and both heights are built here so a focus
        // change needs no remeasure.
        invalidateTimelinePath(timelinePath, lineHeight)
        invalidateTimelinePath(timelineFocusedPath, focusedLineHeight)
    }

    private fun invalidateTimelinePath(path: Path, timelineHeight: Float) {
        // Centers the bar vertically; for example, height 20 and bar 4 put the top at 8.
        val yOffsetFocused = (measuredHeight - timelineHeight) / 2
        path.reset()
        path.addRoundRect(
            0F, yOffsetFocused, measuredWidth.toFloat(), yOffsetFocused + timelineHeight, cornerRadius, cornerRadius, Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        val segments = segments
        if (segments.isNullOrEmpty()) {
            drawSingleTimeline(canvas)
        } else {
            drawSegmentedTimeline(canvas)
        }
        // The thumb is drawn last so it sits above the bars.
        if (isFocused) {
            drawPoint(canvas)
        }
    }

    private fun drawSingleTimeline(canvas: Canvas) {
        val lineHeight = if (isFocused) {
            focusedLineHeight
        } else {
            lineHeight
        }
        val yMin = (measuredHeight - lineHeight) / 2
        val position = progress * measuredWidth
        val clipPath = if (isFocused) {
            timelineFocusedPath
        } else {
            timelinePath
        }
        // Saving and restoring keeps the rounded clip from affecting the thumb drawn afterwards.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        try {
            paint.color = seenLineColor
            canvas.drawRect(START_PROGRESS, yMin, position, yMin + lineHeight, paint)
            paint.color = backgroundLineColor
            canvas.drawRect(position, yMin, measuredWidth.toFloat(), yMin + lineHeight, paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun drawSegmentedTimeline(canvas: Canvas) {
        segments?.forEach { segment ->
            drawSegment(segment, canvas)
        }
    }

    private fun drawSegment(segment: RtVideoChapter, canvas: Canvas) {
        // Outer edges stay flush with the view while inner edges are inset by half the margin, so
        // neighbours leave a gap of segmentMargin; for example, width 1000, margin 8 and segment
        // 0.5..1 give xMin 504 and xMax 1000.
        val xMin = if (segment.start == START_PROGRESS) {
            0f
        } else {
            measuredWidth * segment.start + segmentMargin / 2
        }
        val xMax = if (segment.end == END_PROGRESS) {
            measuredWidth.toFloat()
        } else {
            measuredWidth * segment.end - segmentMargin / 2
        }
        // Only the segment holding the progress grows to the focused height, and progress exactly
        // on a shared edge enlarges both neighbours.
        val lineHeight = if (isSegmentFocused(segment)) {
            focusedLineHeight
        } else {
            lineHeight
        }
        val yMin = (measuredHeight - lineHeight) / 2
        val position = progress * measuredWidth
        val saveCount = canvas.save()
        // Only the outer segments need the rounded timeline clip
        if (segment.start == START_PROGRESS || segment.end == END_PROGRESS) {
            val clipPath = if (isSegmentFocused(segment)) {
                timelineFocusedPath
            } else {
                timelinePath
            }
            canvas.clipPath(clipPath)
        }
        when {
            // Progress equal to xMin counts as nothing watched, and progress equal to xMax counts
            // as fully watched.
            position <= xMin -> {
                paint.color = backgroundLineColor
                canvas.drawRect(xMin, yMin, xMax, yMin + lineHeight, paint)
            }
            position > xMin && position < xMax -> {
                paint.color = seenLineColor
                canvas.drawRect(xMin, yMin, position, yMin + lineHeight, paint)
                paint.color = backgroundLineColor
                canvas.drawRect(position, yMin, xMax, yMin + lineHeight, paint)
            }
            position >= xMax -> {
                paint.color = seenLineColor
                canvas.drawRect(xMin, yMin, xMax, yMin + lineHeight, paint)
            }
        }
        canvas.restoreToCount(saveCount)
    }

    private fun drawPoint(canvas: Canvas) {
        val saveCount = canvas.save()
        try {
            // Moves to the progress x at mid-height, so the centered drawable lands on the bar.
            canvas.translate(progressPosition, measuredHeight / 2f)
            progressDrawable?.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun isSegmentFocused(segment: RtVideoChapter): Boolean {
        val start = segment.start
        val end = segment.end
        // The range is inclusive at both ends.
        return progress in start..end && isFocused
    }

    private companion object {
        const val START_PROGRESS = 0f
        const val END_PROGRESS = 1f
    }
}
