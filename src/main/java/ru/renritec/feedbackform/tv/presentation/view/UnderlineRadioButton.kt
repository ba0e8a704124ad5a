/*
 * A radio button that draws a white dashed line under every line of its text, but only while it
 * has focus.
 */
package ru.renritec.feedbackform.tv.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

public class UnderlineRadioButton(context: Context, set: AttributeSet?) :
    AppCompatRadioButton(context, set, 0) {

    private val underlinePaint: Paint

    init {
        // Dash, gap and stroke sizes are truncated to whole pixels: at density 2 the dash and the
        // gap are 6 px, and the stroke of 0.4 becomes 0, which Paint draws as a one-pixel
        // hairline.
        underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = DashPathEffect(
                floatArrayOf(
                    (3 * resources.displayMetrics.density).toInt().toFloat(),
                    (3 * resources.displayMetrics.density).toInt().toFloat()
                ),
                0f
            )
            color = Color.WHITE
            strokeWidth = (0.2f * resources.displayMetrics.density).toInt().toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout
        // Before the text is laid out there is no layout, so nothing extra is drawn.
        val lineCount = layout?.lineCount ?: return
        val underlineOffset = (4 * resources.displayMetrics.density).toInt()
        for (i in 0 until lineCount) {
            val baseline = layout.getLineBaseline(i)
            // Line edges are relative to the text layout, so compoundPaddingStart shifts them past
            // the button drawable.
            val startX = compoundPaddingStart + layout.getLineLeft(i)
            val endX = compoundPaddingStart + layout.getLineRight(i)
            // The line sits 4 dp plus the stroke width below each baseline, offset by the top
            // padding.
            val startY = (baseline + paddingTop + underlineOffset + underlinePaint.strokeWidth)
            val endY = (baseline + paddingTop + underlineOffset + underlinePaint.strokeWidth)
            (if (isFocused) canvas else null)?.drawLine(startX, startY, endX, endY, underlinePaint)
        }
    }
}
