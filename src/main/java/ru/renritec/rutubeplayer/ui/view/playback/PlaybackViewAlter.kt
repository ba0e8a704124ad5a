/*
 * Draws a horizontal playback track: a background bar, cached spans, the watched part, chapter
 * separators, a highlighted chapter while seeking, and a round thumb. Every x position comes from
 * calculateXByProgress, which maps a 0..1 progress to pixels using the circle strategy read from
 * XML attributes. Touches turn the finger x into a progress value and, under the new timeline
 * behavior, enter a seek state. updateProgressSeek then looks up chapters on a pool thread, asks
 * for a redraw and posts a preview update to the main thread, while cancelProgressSeek posts the
 * teardown. onSizeChanged sets the line heights, separator width and clip paths that chapter
 * drawing reads.
 */
package ru.renritec.rutubeplayer.ui.view.playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

/** Альтернативная версия PlaybackView с вспомогательными свойствами и возможностями */
class PlaybackViewAlter(ctx: Context, attrs: AttributeSet) :
    PlaybackView(ctx, attrs) {

    /**
     * The XML integer of pvConsideCircleDimensions is compared directly with these constants; any
     * other value makes calculateXByProgress throw IllegalStateException.
     */
    private companion object {
        /** Параметр означает что не нужно обрабатывать коллизии с кругом при расчёте координаты */
        const val NO_CONSIDER_CIRCLE = 0

        /** Параметр означает что при расчёте координаты в качестве отступа используется радиус круга при перетаскивании
         * @see PlaybackViewAlter.factorCircleDrag
         */
        const val CONSIDER_CIRCLE_AS_IS = 1

        /** Параметр означает что при расчёте координаты в качестве отступа используется обычный радиус круга */
        const val CONSIDER_CIRCLE_AS_ANDROID = 2
    }

    /**
     * The smallest change of the seek fraction that updateProgressSeek acts on; for example, a
     * move from 0.5 to 0.50005 is ignored.
     */
    private val THRESHOLD: Double = 0.0001

    /** Радиус круга с которым двигается пользователь */
    override var circleRadius = 0f
        set(value) {
            // Keeps the drag radius tied to the base radius; for example, radius 8px with factor
            // 1.5 gives a drag radius of 12px.
            field = value
            circleDragRadius = circleRadius * factorCircleDrag
            invalidate()
        }

    /** Множитель радиуса круга при перетаскивании */
    private var factorCircleDrag = 1.5f

    /**
     * Параметр добавляет вертикальную захватываемую область для parent'а
     *
     * В качестве значения ожидается множитель половины высоты вью
     * diff (in px) = (height / 2) * factor
     */
    private var touchVerticalExpandFactor: Float = 1f

    /**
     * A reused rectangle in parent coordinates, handed to the parent's TouchDelegate.
     */
    private val touchRect: Rect = Rect()

    /**
     * Holds the band and x range of one separator in the normal state; processDataForRedraw
     * appends each placement to path41.
     */
    private val rect4: RectF = RectF()

    /**
     * rect1 through rect3 and their paints are filled by processDataForRedraw; onDraw computes its
     * own geometry with rect and paint each frame.
     */
    private val rect1 = RectF()

    private val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect2 = RectF()

    private val path2 = Path()

    private val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect3 = RectF()

    private val paint3 = Paint(Paint.ANTI_ALIAS_FLAG)

    // область разделителей глав в состоянии перемотки
    private val rect4Seek = RectF()

    /** разделители глав в обычном состоянии */
    private val path41 = Path()

    /** разделители глав в состоянии перемотки */
    private val path41Seek = Path()

    /**
     * Set up in init as transparent with SRC_OUT blending.
     */
    private val paint4 = Paint()

    /**
     * The chapter under the seek position is split at the playback progress into a watched piece
     * (rect51/paint51) and a remaining piece (rect52/paint52).
     */
    private val rect51: RectF = RectF()
    private val rect52: RectF = RectF()
    private val paint51 = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint52 = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Thumb x, y and radius, in that order, as computed by processDataForRedraw.
     */
    private var circleData6: Array<Float> = arrayOf(0f, 0f, 0f)
    private val paint6 = Paint(Paint.ANTI_ALIAS_FLAG)

    // сервис для обработки данных.
    private val service: ExecutorService = Executors.newFixedThreadPool(4)
    /**
     * Posts preview work from pool threads back to the main thread, where the delegate is called.
     */
    private val _handler: Handler = Handler(Looper.getMainLooper())

    // пересчитывает разметку глав после ближайшего лейаута
    private val chaptersLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Removing itself first makes the listener one-shot, so each registration rebuilds the
        // chapter layout once, after the next layout pass when width and height are known.
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            calculateChaptersLayout()
        }
    }

    /**
     * Стратегия использования диаметра круга для расчёта координат.
     * Используемые значения:
     * NO_CONSIDER_CIRCLE (0)
     * CONSIDER_CIRCLE_AS_IS (1)
     * CONSIDER_CIRCLE_AS_ANDROID (2)
     * @see PlaybackViewAlter.factorCircleDrag
     */
    private var considerCircleDimension: Int = NO_CONSIDER_CIRCLE

    /**
     * Corner radius of the track clip; zero turns clipping off.
     */
    private var trackCornerRadius: Float = 0F

    /**
     * When true, the watched bar is stretched to the thumb while seeking ahead of the playback
     * position.
     */
    private var isNeedShowSeekProgress: Boolean = false

    private var isNeedClipTrackCorners: Boolean = false
    /**
     * Allocated only when corner radius is positive; onDraw dereferences them with !! under the
     * same flag.
     */
    private var trackCornerClipPath: Path? = null
    private var trackDoubleCornerClipPath: Path? = null

    /**
     * Thumb radius used in the seek state, equal to circleRadius times factorCircleDrag.
     */
    private var circleDragRadius: Float = 0F

    override var lastSoughtChapter: RtVideoChapter? = null
    override var prevSoughtChapter: RtVideoChapter? = null
    /**
     * Written on a pool thread by updateProgressSeek and read by onDraw to draw the enlarged
     * chapter.
     */
    private var lastSoughtChapterReduced: RtVideoChapter? = null

    init {
        paint4.color = Color.TRANSPARENT
        // SRC_OUT keeps only the parts of the destination outside the drawn shape.
        paint4.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        val styleableAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.PlaybackView)
        circleRadius = styleableAttrs.getDimension(R.styleable.PlaybackView_pvCircleRadius, 0f)
        lineHeight = styleableAttrs.getDimension(R.styleable.PlaybackView_pvLineHeight, 0f)
        seenLineColor =
            styleableAttrs.getColor(R.styleable.PlaybackView_pvPrimaryColor, seenLineColor)
        cachedLineColor =
            styleableAttrs.getColor(R.styleable.PlaybackView_pvCacheColor, cachedLineColor)
        backgroundLineColor =
            styleableAttrs.getColor(R.styleable.PlaybackView_pvBackgroundColor, backgroundLineColor)
        // The default 0 is NO_CONSIDER_CIRCLE, which maps progress straight onto the full width.
        considerCircleDimension =
            styleableAttrs.getInt(R.styleable.PlaybackView_pvConsideCircleDimensions, 0)
        factorCircleDrag =
            styleableAttrs.getFloat(R.styleable.PlaybackView_pvFactorCircleDrag, factorCircleDrag)
        trackCornerRadius =
            styleableAttrs.getDimension(R.styleable.PlaybackView_pvTrackCornerRadius, 0F)
        isNeedShowSeekProgress =
            styleableAttrs.getBoolean(R.styleable.PlaybackView_pvShowSeekProgress, false)
        touchVerticalExpandFactor =
            styleableAttrs.getFloat(R.styleable.PlaybackView_pvFactorTouchExpand, 1f)
        // The attribute array is recycled only after every value has been read.
        styleableAttrs.recycle()

        // The two clip paths are built only when the corner radius is positive and are given their
        // geometry later in onSizeChanged.
        isNeedClipTrackCorners = trackCornerRadius > 0F
        if (isNeedClipTrackCorners) {
            trackCornerClipPath = Path()
            trackDoubleCornerClipPath = Path()
        }

        // Recomputed because factorCircleDrag may have changed after circleRadius was set.
        circleDragRadius = circleRadius * factorCircleDrag

        // Drawing into its own hardware layer makes blending modes such as SRC_OUT act on this
        // view's pixels only.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Grows the touch area above and below by half the height times the factor. For example,
     * height 20 and factor 1 give diff 10, so the rect runs from top-10 to bottom+10. height / 2
     * is integer division, so a height of 21 also gives 10.
     */
    private fun updateParentTouchDelegate() {
        val diffPx = (height / 2 * touchVerticalExpandFactor).roundToInt()
        // left, top, right and bottom are already in parent coordinates, which TouchDelegate
        // expects. The parent must be a View, or the cast throws.
        touchRect.set(left, top - diffPx, right, bottom + diffPx)
        (parent as View).touchDelegate = TouchDelegate(touchRect, this)
    }

    /**
     * Precomputes track, separator, highlight and thumb geometry into fields. Separator rectangles
     * are appended to path41 and path41Seek, so the paths have to be reset before each call, as
     * calculateChaptersLayout does.
     */
    @Suppress("MagicNumber")
    private fun processDataForRedraw() {
        progressWidth = calculateXByProgress(progress)
        val startPosition = calculateXByProgress(0f)
        val endPosition = calculateXByProgress(1f)

        rect1.apply {
            left = startPosition
            right = endPosition

            // The track thickens to lineHeight2x only while seeking with a non-empty chapter list.
            if (inSeekState && !chapters?.sorted.isNullOrEmpty()) {
                top = (height - lineHeight2x) / 2
                bottom = top + lineHeight2x
            } else {
                top = (height - lineHeight) / 2
                bottom = top + lineHeight
            }
        }
        paint1.color = backgroundLineColor

        rect2.apply {
            top = rect1.top
            bottom = rect1.bottom
        }

        spans?.let {
            paint2.color = cachedLineColor
            for ((startMs, endMs) in it) {
                rect.apply {
                    left = calculateXByProgress(startMs)
                    right = calculateXByProgress(endMs)
                }
            }
        }

        rect3.apply {
            top = rect1.top
            bottom = rect1.bottom

            left = 0f
            right = progressWidth
        }
        paint3.color = seenLineColor

        rect4.apply {
            top = (height - lineHeight) / 2
            bottom = top + lineHeight
        }

        if (!chapters?.sorted.isNullOrEmpty()) {
            rect4Seek.apply {
                top = (height - lineHeight2x) / 2
                bottom = top + lineHeight2x
            }
        } else {
            rect4Seek.apply {
                top = rect4.top
                bottom = rect4.bottom
            }
        }

        chapters?.let { chaptersInfo ->
            for (i in chaptersInfo.sorted.indices) {
                rect4Seek.apply {
                    // With delta = 0.375 × circleRadius (3px for radius 8), a seek separator spans
                    // from 3.9px left to 0.9px right of the chapter point (4.8px wide). A normal
                    // separator spans from 3px left up to the point.
                    left = calculateXByProgress(chaptersInfo.sorted[i]) - delta * 1.3f
                    right = calculateXByProgress(chaptersInfo.sorted[i]) + delta * 0.3f
                }
                path41Seek.addRect(rect4Seek, Path.Direction.CW)

                rect4.apply {
                    left = calculateXByProgress(chaptersInfo.sorted[i]) - delta * 1f
                    right = calculateXByProgress(chaptersInfo.sorted[i]) + delta * 0f
                }
                path41.addRect(rect4, Path.Direction.CW)
            }

            if (inSeekState) {
                // Only the chapter holding the seek position is highlighted, and it uses the
                // tripled height.
                chaptersInfo.findContaining(progressSeek)?.also {
                    rect51.apply {
                        top = (height - lineHeight3x) / 2
                        bottom = top + lineHeight3x
                    }

                    rect52.apply {
                        top = (height - lineHeight3x) / 2
                        bottom = top + lineHeight3x
                    }

                    val startChapterXPos = calculateXByProgress(it.start)
                    val endChapterXPos = calculateXByProgress(it.end)

                    // A fully watched chapter gets the watched color and an unreached one gets
                    // white. A partly watched chapter is split at the progress x.
                    if (progress >= it.end) {
                        rect51.apply {
                            left = startChapterXPos
                            right = endChapterXPos
                        }
                        paint51.color = seenLineColor
                    } else if (progress <= it.start) {
                        rect51.apply {
                            left = startChapterXPos
                            right = endChapterXPos
                        }
                        paint51.color = Color.WHITE
                    } else {
                        val lastSeenPosXByProgress = calculateXByProgress(progress)

                        rect51.apply {
                            left = startChapterXPos
                            right = lastSeenPosXByProgress
                        }
                        paint51.color = seenLineColor

                        rect52.apply {
                            left = lastSeenPosXByProgress
                            right = endChapterXPos
                        }
                        paint52.color = Color.WHITE
                    }
                }
            }
        }

        // устанавливаем данные таймлайна по текущему прогрессу
        paint6.color = seenLineColor
        if (inSeekState) {
            progressWidthSeek = calculateXByProgress(progressSeek)
            // Clamping to [circleRadius, width - circleRadius] keeps the whole thumb inside the
            // view. For example, width 300, radius 8 and x 298 give 292.
            progressWidthSeek = max(
                min(progressWidthSeek, width - circleRadius),
                circleRadius
            )
            circleData6[0] = progressWidthSeek
            circleData6[1] = height / 2f
            circleData6[2] = circleDragRadius * circleCoeff
        } else {
            progressWidth = max(min(progressWidth, width - circleRadius), circleRadius)
            circleData6[0] = progressWidthSeek
            circleData6[1] = height / 2f
            circleData6[2] = circleRadius * circleCoeff
        }
    }

    /**
     * Each frame redraws from current state: track, spans, watched part, separators, chapter
     * highlight, then the thumb outside the clip.
     */
    override fun onDraw(canvas: Canvas) {
        if (isHidden) return

        // Width is 0 before the first layout, and no positions can be mapped yet.
        if (width == 0) return

        progressWidth = calculateXByProgress(progress)
        val startPosition = calculateXByProgress(0f)
        val endPosition = calculateXByProgress(1f)

        val withAdditionalChapters = inSeekState && !chapters?.sorted.isNullOrEmpty()
        // The saved count is restored after the chapter drawing, so the rounded clip limits the
        // track only, not the thumb drawn afterwards.
        val clipTo: Int? = if (isNeedClipTrackCorners) {
            canvas.save()
        } else {
            null
        }

        if (isNeedClipTrackCorners) {
            if (withAdditionalChapters) {
                // The clip path is chosen to match the track height used below, either doubled or
                // normal.
                canvas.clipPath(trackDoubleCornerClipPath!!)
            } else {
                canvas.clipPath(trackCornerClipPath!!)
            }
        }

        // The background spans the full mapped range from progress 0 to 1.
        rect.apply {
            left = startPosition
            right = endPosition

            if (withAdditionalChapters) {
                top = (height - lineHeight2x) / 2
                bottom = top + lineHeight2x
            } else {
                top = (height - lineHeight) / 2
                bottom = top + lineHeight
            }
        }

        paint.color = backgroundLineColor
        canvas.drawRect(rect, paint)

        // Each cache span's start and end are mapped through the same progress-to-x function and
        // drawn over the background.
        spans?.let {
            paint.color = cachedLineColor
            for ((startMs, endMs) in it) {
                rect.apply {
                    left = calculateXByProgress(startMs)
                    right = calculateXByProgress(endMs)
                }
                canvas.drawRect(rect, paint)
            }
        }

        rect.apply {
            left = startPosition
            right = progressWidth
        }
        paint.color = seenLineColor
        canvas.drawRect(rect, paint)

        // устанавливаем данные таймлайна по текущему прогрессу
        var circleCentralPosition = 0f
        // The thumb follows the seek position while dragging and the playback position otherwise,
        // clamped inside the view in both cases.
        if (inSeekState) {
            progressWidthSeek = calculateXByProgress(progressSeek)
            progressWidthSeek = max(
                min(progressWidthSeek, width - circleRadius),
                circleRadius
            )
            circleCentralPosition = progressWidthSeek
        } else {
            progressWidth = max(min(progressWidth, width - circleRadius), circleRadius)
            circleCentralPosition = progressWidth
        }

        // Reuses the watched rect and paint, stretching its right edge to the thumb centre, so the
        // bar grows only forward.
        if (isNeedShowSeekProgress && inSeekState && progressWidth < circleCentralPosition) {
            rect.right = circleCentralPosition
            canvas.drawRect(rect, paint)
        }

        // Separators are drawn after the bars so they cover them; the wider seek variant is used
        // during a drag.
        if (chapters != null) {
            if (inSeekState) {
                canvas.drawPath(path41Seek, transparentPaint)
            } else {
                canvas.drawPath(path41, transparentPaint)
            }

            if (inSeekState) {
                // Uses the chapter found by the latest updateProgressSeek task, so the highlight
                // may lag a frame behind the finger.
                lastSoughtChapterReduced?.also {
                    rectHigh.apply {
                        top = (height - lineHeight3x) / 2
                        bottom = top + lineHeight3x
                    }

                    val startChapterXPos = calculateXByProgress(it.start)
                    val endChapterXPos = calculateXByProgress(it.end)

                    if (progress >= it.end) {
                        rectHigh.apply {
                            left = startChapterXPos
                            right = endChapterXPos
                        }
                        paint.color = seenLineColor
                        canvas.drawRect(rectHigh, paint)
                    } else if (progress <= it.start) {
                        rectHigh.apply {
                            left = startChapterXPos
                            right = endChapterXPos
                        }
                        paint.color = Color.WHITE
                        canvas.drawRect(rectHigh, paint)
                    } else {
                        val lastSeenPosXByProgress = calculateXByProgress(progress)

                        rectHigh.apply {
                            left = startChapterXPos
                            right = lastSeenPosXByProgress
                        }
                        paint.color = seenLineColor
                        canvas.drawRect(rectHigh, paint)

                        rectHigh.apply {
                            left = lastSeenPosXByProgress
                            right = endChapterXPos
                        }
                        paint.color = Color.WHITE
                        canvas.drawRect(rectHigh, paint)
                    }
                }
            }
        }

        // Restores the canvas to the state saved before clipping; it is null when no clip was
        // applied.
        clipTo?.let {
            canvas.restoreToCount(it)
        }

        // рисуем кружок
        paint.color = seenLineColor
        // circleCoeff scales the radius, so it is 0 when an always-on-top view is hidden through
        // setVisibility or setAlpha.
        if (inSeekState) {
            canvas.drawCircle(
                circleCentralPosition,
                height / 2f,
                circleDragRadius * circleCoeff,
                paint
            )
        } else {
            canvas.drawCircle(
                circleCentralPosition,
                height / 2f,
                circleRadius * circleCoeff,
                paint
            )
        }
    }

    /**
     * NO_CONSIDER_CIRCLE gives progress × width, so 0.5 of 300 is 150. The two circle strategies
     * inset both ends by a radius: with width 300 and a drag radius of 12, CONSIDER_CIRCLE_AS_IS
     * maps 0→12, 0.5→150 and 1→288. CONSIDER_CIRCLE_AS_ANDROID does the same with circleRadius.
     */
    private fun calculateXByProgress(progress: Float): Float {
        return when (considerCircleDimension) {
            NO_CONSIDER_CIRCLE -> {
                progress * width
            }
            CONSIDER_CIRCLE_AS_IS,
            CONSIDER_CIRCLE_AS_ANDROID -> {
                val circleSize: Float = when (considerCircleDimension) {
                    CONSIDER_CIRCLE_AS_IS -> {
                        circleDragRadius
                    }
                    CONSIDER_CIRCLE_AS_ANDROID -> {
                        this.circleRadius
                    }
                    else -> {
                        throw IllegalStateException(
                            "Unknown to consider circle strategy $considerCircleDimension"
                        )
                    }
                }
                val startPos: Float = circleSize
                val endPos: Float = width.toFloat() - circleSize * 2
                return startPos + (progress * endPos)
            }
            else -> {
                throw IllegalStateException(
                    "Unknown to consider circle strategy $considerCircleDimension"
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false lets the event go to other views when the view is disabled or hidden.
        if (!isClickable || isHidden) return false
        // An always-on-top view hidden by setVisibility still consumes touches but starts nothing.
        if (isAlwaysOnTop && isGone) return true

        // The finger x is shifted left by a radius and clamped to [0, widthForEvent], so
        // progressTo stays in 0..1. For example, width 300 and radius 8 give 284, and a finger at
        // 150 gives x 142 and progress 0.5.
        val widthForEvent = width - 2 * circleRadius
        val x = min(widthForEvent, max(0f, event!!.x - circleRadius))

        // область захвата круга: по 6 радиусов в обе стороны от его центра
        val circleStart = max(min(progress * width, width - circleRadius), circleRadius)
        val circleEnd = circleStart + 6 * circleRadius
        val circleLeft = circleStart - circleRadius * 6
        val circleCursor = event.x
        val inCircle = circleLeft <= circleCursor && circleCursor <= circleEnd
        val progressTo = x / widthForEvent

        // With zero usable width progressTo is NaN or infinite; returning here keeps it from
        // reaching updateProgressSeek.
        if (widthForEvent == 0f) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Under the new behavior a press outside the capture zone is consumed without
                // seeking. Otherwise the seek state starts and the parent is stopped from taking
                // the gesture.
                if (!inCircle && useNewTimelineBehavior) {
                    return true
                }

                inSeekState = useNewTimelineBehavior
                progressListener
                updateProgressSeek(progressTo)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a seek has started, moves keep updating even after the finger leaves the
                // capture zone.
                if ((!inCircle && !inSeekState) && useNewTimelineBehavior) {
                    return true
                }

                inSeekState = useNewTimelineBehavior
                if (!useNewTimelineBehavior) {
                    progressListener
                } else {
                    progressListener
                }
                updateProgressSeek(progressTo)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Under the new behavior, a release with no active seek is consumed with no
                // effect. Otherwise the seek ends, the preview stop is posted and the parent may
                // intercept again.
                if (!inSeekState && useNewTimelineBehavior) {
                    return true
                }

                inSeekState = false
                progressListener

                cancelProgressSeek()
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
            }
        }

        return true
    }

    /** Обновляет позицию перемотки и ищет главы в фоновом потоке, затем обновляет предпросмотр */
    override fun updateProgressSeek(progress: Float) {
        // With the old behavior, seeking never reaches the chapter lookup or the preview.
        if (!useNewTimelineBehavior) return
        if (Math.abs(progressSeek - progress) < THRESHOLD) return

        progressSeek = progress
        // Chapter lookups run on the pool, so prevSoughtChapter, lastSoughtChapter and
        // lastSoughtChapterReduced are written off the main thread. postInvalidate is the
        // thread-safe way to ask for a redraw from there.
        service.execute {
            // Saving the previous chapter before the new lookup lets the main-thread step spot a
            // move into a different chapter.
            prevSoughtChapter = lastSoughtChapter
            lastSoughtChapterReduced = chapters?.findContaining(progress)
            postInvalidate()

            lastSoughtChapter = chapters?.findContainingFull(progress)

            // при неположительной длительности глав берём длительность видео
            val duration = chapters?.duration?.takeIf { it > 0L }
            _handler.post {
                delegate?.updateTimeLinePreview(
                    progress,
                    duration ?: videoDurationInMs,
                    lastSoughtChapter?.name
                )

                // A buzz fires only when both chapters are known and differ. Because
                // cancelProgressSeek clears both, the first chapter of a new drag never buzzes.
                if (lastSoughtChapter != null && prevSoughtChapter != null) {
                    if (lastSoughtChapter != null &&
                        lastSoughtChapter != prevSoughtChapter
                    ) {
                        makeBuzz()
                    }
                }
            }
        }
    }

    /**
     * Posted to the main thread, so it runs after preview updates that were already queued there.
     */
    override fun cancelProgressSeek() {
        _handler.post {
            delegate?.stopTimeLinePreview()
            lastSoughtChapter = null
            prevSoughtChapter = null
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Bounds have changed, so the parent's touch rectangle is rebuilt.
        updateParentTouchDelegate()
        lineHeight2x = lineHeight * 1.5f
        lineHeight3x = lineHeight * 3f

        // For radius 8 this gives a separator unit of 3px, which processDataForRedraw uses.
        delta = circleRadius * 0.375f

        val startPositionX: Float = calculateXByProgress(0f)
        val endPositionX: Float = calculateXByProgress(1f)

        trackCornerClipPath?.reset()
        trackDoubleCornerClipPath?.reset()

        trackCornerClipPath?.apply {
            val rectF = RectF()
            rectF.apply {
                left = startPositionX
                right = endPositionX

                top = (height - lineHeight) / 2
                bottom = top + lineHeight

                // addRoundRect resolves to the Path receiver of the outer apply, so the rounded
                // rect is added to trackCornerClipPath.
                addRoundRect(rectF, trackCornerRadius, trackCornerRadius, Path.Direction.CW)
            }
        }

        trackDoubleCornerClipPath?.apply {
            val rectF = RectF()
            rectF.apply {
                left = startPositionX
                right = endPositionX

                top = (height - lineHeight2x) / 2
                bottom = top + lineHeight2x

                // The doubled track's corners are rounded by 1.375 times the radius; a radius of 4
                // becomes 5.5.
                val radiusFactor = 1f + 0.375f

                addRoundRect(
                    rectF,
                    trackCornerRadius * radiusFactor,
                    trackCornerRadius * radiusFactor,
                    Path.Direction.CW
                )
            }
        }
    }

    override fun setAlpha(alpha: Float) {
        if (!isAlwaysOnTop) {
            super.setAlpha(alpha)
            return
        }

        // For an always-on-top view, alpha scales the thumb radius instead of the view's opacity.
        // An alpha of 0.5 draws the thumb at half size, and a hidden state forces 0.
        circleCoeff = alpha * (if (!isGone) 1 else 0)
        invalidate()
    }

    override fun setVisibility(visibility: Int) {
        if (!isAlwaysOnTop) {
            super.setVisibility(visibility)
            return
        }

        // сбрасываем состояние, если layout был отключен
        if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
            super.setVisibility(View.VISIBLE)
        }

        when (visibility) {
            View.INVISIBLE, View.GONE -> {
                isGone = true
                circleCoeff = 0f
            }
            else -> {
                isGone = false
                circleCoeff = 1f
            }
        }

        invalidate()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // пересчёт вью самостоятельно
        chapters?.also {
            // Re-registers the layout listener so separators are rebuilt for the new size after
            // the next layout.
            setVideoChapters(it)
        }
    }

    fun setCacheSpans(spans: List<RtCacheSpan>) {
        // onDraw reads spans directly each frame, so storing them and invalidating is enough to
        // show them.
        this.spans = spans
        path2.reset()
        invalidate()
    }

    fun setVideoChapters(chapters: RtChaptersInfo) {
        this.chapters = chapters

        // Removing before adding keeps a single registration, so repeated calls before a layout
        // rebuild the chapters once.
        viewTreeObserver.removeOnGlobalLayoutListener(chaptersLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(chaptersLayoutListener)
    }

    private fun calculateChaptersLayout() {
        // The paths are reset because processDataForRedraw only appends rectangles. invalidate
        // only schedules a draw, so the rebuild below finishes before it.
        path41.reset()
        path41Seek.reset()
        path2.reset()
        invalidate()

        processDataForRedraw()
    }

    fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        // When no delegate is set, the call does nothing.
        delegate?.setVideoTimelinePreviewParams(
            thumbnailUrl,
            imgHelper
        )
    }

    fun enableNewTimelineBehavior(enable: Boolean) {
        // When false, touches move no seek state and updateProgressSeek returns at once, so no
        // chapter highlight or preview appears.
        useNewTimelineBehavior = enable
    }
}
