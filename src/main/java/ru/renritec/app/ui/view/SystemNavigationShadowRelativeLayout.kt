/*
 * When showShadow is on, draws shade bands over the parts of this layout that a child, found by
 * id, leaves uncovered. The child is looked up on the first draw and cached. Only the attrs
 * constructor sets the paint colour and calls setWillNotDraw(false).
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import ru.renritec.app.R

class SystemNavigationShadowRelativeLayout : RelativeLayout {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var child: View? = null
    var showShadow = false
        set(value) {
            // Redraws only on a real change; invalidate schedules a later onDraw, which reads the
            // value assigned just below.
            if (field != value) {
                invalidate()
            }
            field = value
        }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        paint.color = ContextCompat.getColor(ctx, R.color.system_navigation_shadow_color)
        // ViewGroups skip onDraw by default, so the shade would never be drawn without this call.
        setWillNotDraw(false)
    }

    // Shades the area of this layout that the child does not cover
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!showShadow) return
        // The child is cached once found; while it is missing, every draw retries the lookup and
        // draws nothing.
        if (child == null) {
            child = findViewById(R.id.player_extended_half)
        }
        val c = child ?: return
        val childTop = c.top
        val childLeft = c.left
        val childRight = c.right
        val childBottom = c.bottom


        if (childTop > 0) {
            canvas?.drawRect(
                    0f,
                    0f,
                    width.toFloat(),
                    childTop.toFloat(),
                    paint
            )
        }

        when {
            // Only the first matching side is drawn. For example, a child inset on both left and
            // right shades just the left band, and the bottom band appears only when left and
            // right are flush.
            childLeft > 0 -> {
                canvas?.drawRect(
                        0f,
                        childTop.toFloat(),
                        childLeft.toFloat(),
                        height.toFloat(),
                        paint
                )
            }
            // The width - 1 bound treats a gap under two pixels as flush: with width 1080, a right
            // edge of 1079 draws no band.
            childRight < width - 1 -> {
                canvas?.drawRect(
                        childRight.toFloat(),
                        childTop.toFloat(),
                        width.toFloat(),
                        height.toFloat(),
                        paint
                )
            }
            childBottom < height -1 -> {
                canvas?.drawRect(
                        0f,
                        childBottom.toFloat(),
                        width.toFloat(),
                        height.toFloat(),
                        paint
                )
            }
        }
    }
}
