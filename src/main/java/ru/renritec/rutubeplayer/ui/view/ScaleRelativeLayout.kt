/*
 * Lays out each child at a fixed 320 by 162 dp design size. When the container is smaller, it
 * shrinks the child by one uniform scale so it fits, keeping its aspect ratio, and centers it by
 * translation.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Это контейнер который бесконечно расширяет размер своего child,
 * визуально масштабируя его для вмещения в размер контейнера.
 */
class ScaleRelativeLayout(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {
    /**
     * Design size in pixels, fixed at construction; for example, 320 dp at density 2 gives 640 px.
     */
    private val maxWidth: Int = dpToPx(320)
    private val maxHeight: Int = dpToPx(162)
    private fun dpToPx(dp: Int): Int {
        return dpToPx(dp.toFloat())
    }

    private fun dpToPx(dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return Math.round(dp * displayMetrics.density)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val childView = (0 until childCount).map { getChildAt(it) }

        // получили размер и высоту контейнера
        childView.forEach { childAt ->
            when {
                // No scaling when the height is zero or both sides reach the design size; the
                // container then measures at the larger of its own size and the design size.
                height == 0 || width >= maxWidth && height >= maxHeight -> {
                    // если контейнер пустой или слоты поместились
                    childAt?.scaleX = 1f
                    childAt?.scaleY = 1f
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            Math.max(maxWidth, width),
                            MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(
                            Math.max(maxHeight, height),
                            MeasureSpec.EXACTLY
                        )
                    )
                }
                else -> {
                    val scale: Float
                    val ratioContainer = width.toFloat() / height
                    val ratioSlots = maxWidth.toFloat() / maxHeight
                    // Scales by the limiting side. At density 1, a 160 by 162 container has a
                    // ratio of about 0.99, which is below the design ratio of about 1.98, so scale
                    // = 160 / 320 = 0.5.
                    scale = when {
                        ratioContainer < ratioSlots -> {
                            // если соотношения сторон слотов не поместятся
                            width.toFloat() / maxWidth
                        }
                        else -> height.toFloat() / maxHeight
                    }
                    childAt?.scaleX = scale
                    childAt?.scaleY = scale
                    // The pivot sits at the center of a design-sized child, so scaling shrinks the
                    // child toward its middle rather than its corner.
                    childAt?.pivotX = maxWidth / 2f
                    childAt?.pivotY = maxHeight / 2f
                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            maxWidth,
                            MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(
                            maxHeight,
                            MeasureSpec.EXACTLY
                        )
                    )
                    // Children are measured at the design size, but the container reports the size
                    // it was given.
                    setMeasuredDimension(width, height)
                }
            }
            // Centers the design-sized child in the container; in the example above, X shifts by
            // (160 - 320) / 2 = -80, so the half-scale child spans 0 to 160.
            childAt?.translationX = (width - maxWidth) / 2f
            childAt?.translationY = (height - maxHeight) / 2f
        }
    }
}
