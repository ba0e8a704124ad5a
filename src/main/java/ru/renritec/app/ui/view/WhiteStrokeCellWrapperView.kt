package ru.renritec.app.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

/**
 * Frame wrapper that marks selection with a white rounded stroke over its children and a short
 * scale animation. Selection drives both effects: dispatchDraw paints the stroke only while the
 * view is selected, and setSelected animates the scale to 1.10 and back to 1.0.
 */
class WhiteStrokeCellWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        fun WhiteStrokeCellWrapperView.animateScale(scale: Float) {
            val animator: ViewPropertyAnimatorCompat = ViewCompat.animate(this)
            animator
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(120L)
                .start()
        }
    }

    /**
     * Derived from the system display density; for example, 1.5 × 2.0 gives 3 px.
     */
    private val strokeWidth = 1.5f * Resources.getSystem().displayMetrics.density
    private val selectedScale = 1.10f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = this@WhiteStrokeCellWrapperView.strokeWidth
    }

    init {
        setWillNotDraw(false)
        isFocusable = true
        clipToOutline = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!isSelected) return

        // Insetting by half the stroke width keeps the whole stroke inside the view's bounds, so
        // half of it is not clipped away.
        val half = strokeWidth / 2f
        canvas.drawRoundRect(
            half, half, width - half, height - half,
            7f, 7f, strokePaint
        )
    }

    override fun setSelected(selected: Boolean) {
        val wasChecked = isSelected
        super.setSelected(selected)
        // Selecting re-runs the scale-up on every call, even when already selected; scaling back
        // to 1.0 runs only on a real change from selected to unselected.
        if (selected) {
            animateScale(selectedScale)
        } else if (selected != wasChecked) {
            animateScale(1.0f)
        }
    }
}
