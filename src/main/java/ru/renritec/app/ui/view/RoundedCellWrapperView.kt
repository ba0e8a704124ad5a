/*
 * A focusable frame that clips its content to its outline and reacts to selection. When selected,
 * it scales itself to 1.2 and draws a white oval stroke over its children. When deselected, it
 * scales back to 1. onAnimationStart is told the selection state when each scale animation begins.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener

class RoundedCellWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The 1.5 stroke width goes through px, and the same value sets both the paint width and the
     * border inset.
     */
    private val stroke = 1.5f.px
    private val scaleModifier = 1.2f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        this.color = Color.WHITE
        this.strokeWidth = stroke
    }

    var onAnimationStart: ((Boolean) -> Unit)? = null

    init {
        // Clears the flag that lets a layout skip its own drawing; focusable lets the frame take
        // focus itself.
        setWillNotDraw(false)
        isFocusable = true
        clipToOutline = true
    }

    private fun drawBorder(canvas: Canvas) {
        if (!isSelected) return
        // A stroke is centered on its path, so insetting the oval by half the width keeps the
        // whole stroke inside the bounds; with a width of 1.5 the inset is 0.75.
        val halfStroke = stroke / 2f
        canvas.drawOval(halfStroke, halfStroke, width - halfStroke, height - halfStroke, strokePaint)
    }

    private fun animateSelection(targetView: View, scaleModifier: Float) {
        ViewCompat.animate(targetView)
            .scaleX(scaleModifier)
            .scaleY(scaleModifier)
            .setDuration(120L)
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    // Reads isSelected when the animation starts, so the callback gets the state
                    // set by setSelected.
                    this@RoundedCellWrapperView.onAnimationStart?.invoke(isSelected)
                }

                override fun onAnimationCancel(view: View) {}

                override fun onAnimationEnd(view: View) {}
            })
            .start()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The border is drawn after the children, so it sits on top of them.
        super.dispatchDraw(canvas)
        drawBorder(canvas)
    }

    override fun setSelected(selected: Boolean) {
        val wasSelected = isSelected
        super.setSelected(selected)

        // Selecting animates to 1.2 even if the view was already selected; deselecting animates to
        // 1 only when the state actually changes.
        if (selected) {
            animateSelection(this, scaleModifier)
            return
        }

        if (selected == wasSelected) return
        animateSelection(this, 1f)
    }
}
