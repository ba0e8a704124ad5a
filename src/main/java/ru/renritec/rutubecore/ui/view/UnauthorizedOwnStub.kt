/*
 * Draws a skeleton placeholder made of rounded grey blocks, repeated in columns across the whole
 * width of the view. Each column has a tall preview block, two full-width title bars and a shorter
 * subtitle bar, separated by a fixed margin. All sizes are fixed values passed through the px
 * extension. The fill colour is read once from a theme attribute when the view is built.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import ru.renritec.uikit.utils.px
import ru.renritec.rutubecore.R

class UnauthorizedOwnStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Left edge of the column being drawn, kept as a field and reset at the start of every draw.
     */
    private var leftBoundStart = 0F

    private val radius = 10f.px
    private val elementMargin = 8f.px

    private val elementWidthMain = 160f.px
    private val elementWidthSecond = 100f.px

    private val elementHeightMain = 90f.px
    private val elementHeightSecond = 12f.px

    /**
     * The bars stack below the block. In base units the first starts at 90 + 8 = 98, the second at
     * 98 + 12 + 8 = 118 and the subtitle at 138.
     */
    private val titleStubFirstYPosition = elementHeightMain + elementMargin
    private val titleStubSecondYPosition = titleStubFirstYPosition + elementHeightSecond + elementMargin
    private val subtitleStubYPosition = titleStubSecondYPosition + elementHeightSecond + elementMargin

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    init {
        // The colour is resolved only here, so a theme change after construction does not change
        // it.
        paint.color = context.getThemeColor(R.attr.color100to700)
    }


    private fun drawStub(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
    }

    private fun Context.getThemeColor(attr: Int): Int {
        val typedValue = TypedValue()
        // Passing true resolves attribute references, and the resolved data is then used directly
        // as the ARGB colour.
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        leftBoundStart = 0F


        // A column starts at every step of 168 base units while its left edge is still inside the
        // canvas, so the last column may be cut off at the right edge.
        while (leftBoundStart < canvas.width) {
            val left = leftBoundStart
            val right = left + elementWidthMain
            val secondRight = left + elementWidthSecond

            drawStub(canvas, left, 0F, right, elementHeightMain)
            drawStub(canvas, left, titleStubFirstYPosition, right, titleStubFirstYPosition + elementHeightSecond)
            drawStub(canvas, left, titleStubSecondYPosition, right, titleStubSecondYPosition + elementHeightSecond)
            drawStub(canvas, left, subtitleStubYPosition,  secondRight, subtitleStubYPosition + elementHeightSecond)

            leftBoundStart += elementWidthMain + elementMargin
        }
    }
}
