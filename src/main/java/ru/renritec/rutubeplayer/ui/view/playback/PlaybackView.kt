/*
 * Draws a horizontal playback timeline and turns touches on it into seek previews. The timeline
 * has a background bar, cached spans, the watched part up to progress, gaps cut at chapter
 * boundaries, a highlighted current chapter while seeking, and a progress circle. Every position
 * is a fraction from 0 to 1, multiplied by width to get pixels. When useNewTimelineBehavior is on,
 * a drag near the circle enters a seek state. That state moves progressSeek separately from
 * progress, reports preview data to PlaybackProgressDelegate, and vibrates on chapter changes.
 * When isAlwaysOnTop is set, visibility and alpha changes only scale or hide the circle, and the
 * view itself stays visible.
 */
package ru.renritec.rutubeplayer.ui.view.playback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

open class PlaybackView(
    ctx: Context,
    attrs: AttributeSet
) : View(ctx, attrs) {

    /**
     * When true, onDraw draws nothing and onTouchEvent returns false, so touches go to other
     * views.
     */
    var isHidden: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    open var circleRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var lineHeight: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var seenLineColor = Color.BLUE
        set(value) {
            field = value
            invalidate()
        }

    protected var cachedLineColor = Color.CYAN
        set(value) {
            field = value
            invalidate()
        }

    protected var backgroundLineColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Turning this off resets circleCoeff to 1, so a circle hidden in always-on-top mode does not
     * stay at zero size once normal visibility handling is back.
     */
    var isAlwaysOnTop: Boolean = false
        set(value) {
            field = value
            if (!value) {
                circleCoeff = 1.0f
            }
            invalidate()
        }

    /**
     * Filled only by setDuration, which divides the given milliseconds by 1000. It is used as the
     * preview duration when chapters report no positive duration.
     */
    protected var videoDurationInMs: Long = 0L

    protected val delegate = PlaybackProgressDelegate(this)

    protected val rect = RectF(0f, 0f, 0f, 0f)
    protected val rectHigh: RectF = RectF(0f, 0f, 0f, 0f)
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A transparent source in SRC_OUT mode clears the destination pixels it covers. The hardware
     * layer set in init keeps that clearing inside this view.
     */
    protected val transparentPaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    }

    /**
     * Clamped to 0..1, so 1.4 becomes 1. It is copied into progressSeek only outside the seek
     * state, so playback updates do not move the circle while the user drags.
     */
    open var progress = 0f
        set(value) {
            field = max(min(value, 1f), 0f)
            if (!inSeekState) {
                progressSeek = field
            }
            invalidate()
        }
    protected var progressWidth = 0f
    protected var progressSeek = 0f
    protected var progressWidthSeek = 0f

    protected var spans: List<RtCacheSpan>? = null

    var chapters: RtChaptersInfo? = null

    protected var inSeekState: Boolean = false
    /**
     * These start from lineHeight and circleRadius before init has read the attributes, so they
     * hold zero until onSizeChanged recomputes them.
     */
    protected var lineHeight2x = 1.5f * lineHeight
    protected var lineHeight3x = 3 * lineHeight
    protected var delta = circleRadius * 0.375f
    /**
     * Multiplies the circle radius; 0 hides the circle without hiding the bar.
     */
    protected var circleCoeff = 1.0f

    protected var useNewTimelineBehavior = false

    /**
     * Set only by setVisibility in always-on-top mode. It makes onTouchEvent refuse touches and
     * makes setAlpha keep the circle at zero.
     */
    protected var isGone: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaybackView)
        circleRadius = array.getDimension(R.styleable.PlaybackView_pvCircleRadius, 0f)
        lineHeight = array.getDimension(R.styleable.PlaybackView_pvLineHeight, 0f)

        seenLineColor = array.getColor(R.styleable.PlaybackView_pvPrimaryColor, seenLineColor)
        cachedLineColor = array.getColor(R.styleable.PlaybackView_pvCacheColor, cachedLineColor)
        backgroundLineColor =
            array.getColor(R.styleable.PlaybackView_pvBackgroundColor, backgroundLineColor)

        array.recycle()
        // Gives the view its own offscreen layer for the SRC_OUT cut-outs of the chapter markers.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {

        if (isHidden) {
            return
        }

        // Before layout, width is 0 and all pixel positions would collapse.
        if (width == 0) {
            return
        }
        progressWidth = width * progress

        // draw background rect
        rect.left = 0f
        rect.right = width.toFloat()

        val chapters = this.chapters
        val sortedList = chapters?.sorted
        // The bar is 1.5 times thicker only while seeking over a non-empty chapter list.
        if (inSeekState && chapters != null && sortedList?.isNotEmpty() == true) {
            rect.top = (height - lineHeight2x) / 2
            rect.bottom = rect.top + lineHeight2x
        } else {
            rect.top = (height - lineHeight) / 2
            rect.bottom = rect.top + lineHeight
        }
        paint.color = backgroundLineColor
        canvas.drawRect(rect, paint)

        // draw cached + seen rects
        spans?.let {
            paint.color = cachedLineColor
            // Each span is a start/end fraction pair drawn at the bar's height. For example, with
            // width 1000, span (0.2, 0.35) covers 200..350.
            it.forEach { (start, end) ->
                rect.left = width * start
                rect.right = width * end
                canvas.drawRect(rect, paint)
            }
        }
        // Drawn after the cached spans, so the watched part covers them.
        rect.left = 0f
        rect.right = progressWidth
        paint.color = seenLineColor
        canvas.drawRect(rect, paint)

        // draw chapter markers
        chapters?.let { chapters ->
            chapters.sorted.indices.forEach { i ->
                rect.left =
                    width * chapters.sorted[i] - delta.times(
                        if (inSeekState) {
                            1.3f
                        } else {
                            1.0f
                        }
                    )
                rect.right =
                    width * chapters.sorted[i] + delta.times(
                        if (inSeekState) {
                            0.3f
                        } else {
                            0.0f
                        }
                    )
                // Cuts a gap at each chapter boundary b, from b - delta to b normally, or from b -
                // 1.3*delta to b + 0.3*delta while seeking. For example, with width 1000, b = 0.5
                // and circleRadius 16, delta is 6, giving 494..500, or 492.2..501.8 while seeking.
                canvas.drawRect(rect, transparentPaint)
            }

            if (inSeekState) {
                // Highlights the chapter under the seek position at triple line height. The split
                // point is playback progress, not progressSeek. For example, with chapter
                // 0.4..0.6, progress 0.5 and width 1000, 400..500 gets seenLineColor and 500..600
                // gets white.
                val currentChapter = chapters.findContaining(progressSeek)
                if (currentChapter != null) {
                    rectHigh.top = (height - lineHeight3x) / 2
                    rectHigh.bottom = rectHigh.top + lineHeight3x
                    if (progress >= currentChapter.end) {
                        rectHigh.left = width * currentChapter.start
                        rectHigh.right = width * currentChapter.end
                        paint.color = seenLineColor
                        canvas.drawRect(rectHigh, paint)
                    } else if (progress <= currentChapter.start) {
                        rectHigh.left = width * currentChapter.start
                        rectHigh.right = width * currentChapter.end
                        paint.color = Color.WHITE
                        canvas.drawRect(rectHigh, paint)
                    } else {
                        rectHigh.left = width * currentChapter.start
                        rectHigh.right = width * progress
                        paint.color = seenLineColor
                        canvas.drawRect(rectHigh, paint)

                        rectHigh.left = width * progress
                        rectHigh.right = width * currentChapter.end
                        paint.color = Color.WHITE
                        canvas.drawRect(rectHigh, paint)
                    }
                }
            }
        }

        // draw progress circle
        paint.color = seenLineColor
        // The circle center is clamped one radius inside each edge so it is never clipped. For
        // example, with width 1000, radius 16 and progress 0, the center is at 16. The seeking
        // circle is 1.5 times larger.
        if (inSeekState) {
            progressWidthSeek =
                max(min(width * progressSeek, width - circleRadius), circleRadius)
            canvas.drawCircle(
                progressWidthSeek,
                height / 2f,
                circleRadius * circleCoeff * 1.5f,
                paint
            )
        } else {
            progressWidth = max(min(progressWidth, width - circleRadius), circleRadius)
            canvas.drawCircle(
                progressWidth,
                height / 2f,
                circleRadius * circleCoeff,
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Refreshes the values derived from lineHeight and circleRadius. Changes to those
        // properties reach these values only through a size change.
        lineHeight2x = 1.5f * lineHeight
        lineHeight3x = 3 * lineHeight

        delta = circleRadius * 0.375f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isClickable || isHidden) {
            return false
        }

        if (isAlwaysOnTop && isGone) {
            return false
        }

        // The usable track leaves one radius at each end. For example, with width 1000 and radius
        // 16, a touch at x=516 gives 500/968, about 0.517.
        val referenceWidth = width - circleRadius * 2

        val position =
            minOf(referenceWidth, max(0f, event!!.x - circleRadius))
        val circlePosition =
            max(min(progress * width, width - circleRadius), circleRadius)

        // a touch near the progress circle starts seeking
        val nextInSeekState =
            event.x in (circlePosition - 6f * circleRadius)..(circlePosition + 6f * circleRadius)
        // When width equals the circle diameter, this avoids dividing by zero, and the touch is
        // still consumed.
        if (referenceWidth == 0f) {
            return true
        }
        val progress = position / referenceWidth

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // In new-timeline mode, a press more than six radii from the circle is consumed
                // but starts nothing. In legacy mode, updateProgressSeek returns at once, but the
                // parent still loses interception.
                if (!nextInSeekState && useNewTimelineBehavior) {
                    return true
                }
                inSeekState = useNewTimelineBehavior
                updateProgressSeek(progress)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag that started far away begins seeking once the finger moves within the
                // circle window.
                if (nextInSeekState || inSeekState || !useNewTimelineBehavior) {
                    inSeekState = useNewTimelineBehavior
                    updateProgressSeek(progress)
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // Ends the preview and hands interception back to the parent.
                if (inSeekState || !useNewTimelineBehavior) {
                    inSeekState = false
                    cancelProgressSeek()
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return true
    }

    /**
     * onDraw reads progressSeek for the circle and the chapter highlight. Haptic feedback needs
     * both chapters non-null and different, so entering the first chapter or moving into a gap
     * gives no buzz.
     */
    protected open fun updateProgressSeek(progress: Float) {
        if (!useNewTimelineBehavior) {
            return
        }

        progressSeek = progress
        invalidate()
        prevSoughtChapter = lastSoughtChapter
        lastSoughtChapter = chapters?.findContainingFull(progress)
        // A missing or non-positive chapter duration falls back to videoDurationInMs.
        val durationMills = chapters?.duration?.takeIf { it > 0L }
        delegate?.updateTimeLinePreview(
            progress,
            durationMills ?: videoDurationInMs,
            lastSoughtChapter?.name
        )
        if (lastSoughtChapter != null &&
            prevSoughtChapter != null &&
            lastSoughtChapter != prevSoughtChapter
        ) {
            makeBuzz()
        }
    }

    protected fun makeBuzz() {
        performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    /**
     * Clearing both chapters keeps the next drag from buzzing on its first move.
     */
    protected open fun cancelProgressSeek() {
        delegate?.stopTimeLinePreview()
        lastSoughtChapter = null
        prevSoughtChapter = null
    }

    open var prevSoughtChapter: RtVideoChapter? = null

    open var lastSoughtChapter: RtVideoChapter? = null

    var progressHideableSet: Set<View>? = null
        set(value) {
            field = value
            // Forwards the set to the delegate on every assignment, including null.
            delegate?.setInfoHideableSet(value)
        }

    fun setDuration(mills: Long) {
        // For example, 90500 gives 91, because roundToLong rounds the half up.
        videoDurationInMs = (mills.toFloat() / 1000f).roundToLong()
    }

    interface ProgressListener

    /**
     * Always returns null.
     */
    val progressListener: ProgressListener?
        get() = null

    override fun setAlpha(alpha: Float) {
        if (!isAlwaysOnTop) {
            super.setAlpha(alpha)
            return
        }
        // In always-on-top mode, alpha scales only the circle radius, so 0.5 halves it. While
        // isGone is true, the circle stays at 0.
        circleCoeff = alpha * if (!isGone) 1 else 0
        invalidate()
    }

    override fun setVisibility(visibility: Int) {
        if (!isAlwaysOnTop) {
            super.setVisibility(visibility)
            return
        }
        // when always on top, the view stays visible and only the circle is hidden
        if (this.visibility == GONE || this.visibility == INVISIBLE) {
            super.setVisibility(VISIBLE)
        }
        // Hiding only zeroes the circle and sets isGone, which blocks touches; showing restores
        // both.
        if (visibility == GONE || visibility == INVISIBLE) {
            circleCoeff = 0f
            isGone = true
        } else {
            circleCoeff = 1f
            isGone = false
        }
        invalidate()
    }
}
