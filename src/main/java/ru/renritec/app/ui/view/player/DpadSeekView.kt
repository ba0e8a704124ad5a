/*
 * Draws a playback seek bar with three parts: a background line, a filled line for the watched
 * part, and a white circle that grows by half when the view has focus. setProgress divides a
 * position by duration, keeps the result as a fraction from 0 to 1, and requests a redraw. onDraw
 * turns that fraction into pixels. Because of this, duration must be set before setProgress is
 * called.
 */
package ru.renritec.app.ui.view.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import ru.renritec.rutubeplayer.R

class DpadSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private var circleRadius: Float = 0f
    private var lineHeight: Float = 0f

    private var seenLineColor: Int = Color.BLUE
    private var backgroundLineColor: Int = Color.GRAY

    private val paint: Paint
    private val rect: RectF

    private var circleRadiusToDraw: Float = 0f
    private var circleRadiusFocused: Float = 0f
    /**
     * inset of the lines from the view edges, equal to the growth of the circle when focused
     */
    private val margin: Float

    private var progressPosition: Float = 0f
    private var seekPosition: Float = 0f

    private var progress: Float = 0f


    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlaybackView).run {
            circleRadius = getDimension(R.styleable.PlaybackView_pvCircleRadius, 0f)
            lineHeight = getDimension(R.styleable.PlaybackView_pvLineHeight, 0f)
            seenLineColor = getColor(R.styleable.PlaybackView_pvPrimaryColor, seenLineColor)
            backgroundLineColor = getColor(R.styleable.PlaybackView_pvBackgroundColor, backgroundLineColor)
            recycle()
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        rect = RectF(0f, 0f, 0f, 0f)

        circleRadiusToDraw = circleRadius
        circleRadiusFocused = circleRadius * 1.5f
        // With a radius of 10, the focused radius is 15 and the margin is 5.
        margin = circleRadiusFocused - circleRadius
    }

    private fun computeProgressWidth(): Float {
        // Maps the fraction onto the range of positions the focused circle's centre can take; with
        // width 230 and focused radius 15, progress 0.5 gives 15 + 0.5 * 200 = 115.
        return (circleRadiusFocused + progress * (width - 2 * circleRadiusFocused))
    }

    fun getProgressPosition(): Float {
        return progress
    }

    /**
     * Keeps the circle centre at least one focused radius from each edge, so the enlarged circle
     * fits within the width.
     */
    fun getSeekPositionX(): Float = progressPosition.coerceIn(circleRadiusFocused, width.toFloat() - circleRadiusFocused)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaces any focus listener set earlier; the new radius is used on the next draw,
        // because the listener does not invalidate the view.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            circleRadiusToDraw = if (v == this && hasFocus) circleRadiusFocused else circleRadius
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Skips drawing until layout has given the view a width.
        if (width == 0) return

        //draw background line behind seen line

        rect.left = margin
        rect.right = width.toFloat() - margin
        rect.top = (height.toFloat() - lineHeight) / 2f
        rect.bottom = rect.top + lineHeight

        paint.color = backgroundLineColor
        canvas?.drawRect(rect, paint)

        // Stored so that getSeekPositionX can clamp it when placing the circle below.
        progressPosition = computeProgressWidth()

        //draw seen line during playback

        rect.left = margin
        rect.right = margin + progressPosition

        paint.color = seenLineColor
        canvas?.drawRect(rect, paint)

        //draw circle to seek and select position in playback

        seekPosition = getSeekPositionX()

        paint.color = Color.WHITE
        canvas?.drawCircle(seekPosition, (height / 2f), circleRadiusToDraw, paint)
    }

    fun setProgress(progress: Float) {
        // Stores a fraction, not the raw position, so a later change to duration does not rescale
        // it until setProgress runs again.
        this.progress = (progress / this.duration).coerceIn(0f, 1f)
        invalidate()
    }

    var duration: Int = 0
}
