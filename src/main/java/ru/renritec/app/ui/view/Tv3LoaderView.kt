/*
 * Draws a spinning loader of two concentric arcs, blue outside and white inside, driven by an
 * endlessly repeating animator. Each animator tick sets angle, whose setter schedules a redraw,
 * and onDraw derives both arcs' start and sweep from that angle. The animator runs only while the
 * view is attached and visible. It is started and cancelled from the attach, detach and
 * aggregated-visibility callbacks.
 */
package ru.renritec.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import ru.renritec.app.R

class Tv3LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Setting the angle requests a redraw on the next animation frame, so onDraw picks up the new
     * value.
     */
    private var angle = 0f
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }

    private fun startAnim() {
        // Needs both the view and its window to be visible; otherwise the start waits for a later
        // visibility callback.
        if (visibility == VISIBLE && getWindowVisibility() == VISIBLE) {
            waveAnimator.start()
        }
    }

    private fun stopAnim() {
        waveAnimator.cancel()
    }

    private var mAggregatedIsVisible = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnim()
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }

    private val animDuration = 3500L

    private val thick = 4f.px
    private val halfThick = thick / 2f

    private val innerMargin = 5f.px
    private val innerPadding = innerMargin + halfThick

    /**
     * Sweeps from 0 to 720 degrees linearly over 3.5 s and restarts forever.
     */
    private var waveAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 720f).also { animator ->
        animator.addUpdateListener{
            angle = it.animatedValue as Float
        }
        animator.duration = animDuration
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
    }

    private val innerPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = thick
        isAntiAlias = true
        strokeCap = Paint.Cap.SQUARE
    }

    private val outerPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tv3_blue)
        style = Paint.Style.STROKE
        strokeWidth = thick
        isAntiAlias = true
        strokeCap = Paint.Cap.SQUARE
    }

    private var outerRadius = 0

    init {
        setWillNotDraw(false)
        isFocusable = true
        clipToOutline = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // draw outer bar under inner
        canvas?.let {

            // Inset by half the stroke so the stroke stays within bounds; at an angle of 180, the
            // start is 630 (the top again) and the sweep is 180.
            it.drawArc(
                halfThick,
                halfThick,
                outerRadius - halfThick,
                outerRadius - halfThick,
                270f + (angle * 2f),
                360f - angle,
                false,
                outerPaint
            )

            // Turns at 1.5 times the angle rate against 2 times for the outer arc, so the arcs
            // drift apart; at an angle of 360 both sweeps are zero.
            it.drawArc(
                innerPadding,
                innerPadding,
                outerRadius - innerPadding,
                outerRadius - innerPadding,
                270f + (angle * 3 / 2f),
                360f - angle,
                false,
                innerPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The larger side is used as the oval's far edge, so it acts as a diameter; a 100×80 view
        // gets a 100-pixel bounding square.
        outerRadius = maxOf(width, height)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Reacts only to changes, so repeated callbacks with the same state don't restart or
        // cancel the animator again.
        if (isVisible != mAggregatedIsVisible) {
            mAggregatedIsVisible = isVisible
            if (isVisible) {
                startAnim()
            } else {
                stopAnim()
            }
        }
    }
}
