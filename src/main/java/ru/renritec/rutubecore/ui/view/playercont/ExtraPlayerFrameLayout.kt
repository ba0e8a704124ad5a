/*
 * Sizes a frame layout so its height follows its width by a ratio read from styled attributes,
 * defaulting to 0.564, and gives every child exactly that size. The height measure spec from the
 * parent is ignored. The layout draws nothing of its own.
 */
package ru.renritec.rutubecore.ui.view.playercont

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import custom.view.attrs.CustomViewStyleables as PlayerStyleables

class ExtraPlayerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        setWillNotDraw(true)
    }

    private val aspectRatio: Float
    private var cachedWidth = 0
    private var cachedHeight = 0

    init {
        val array = context.obtainStyledAttributes(attrs, PlayerStyleables.ExtraPlayerFrameLayout, 0, 0)
        // The ratio is height divided by width: a width of 1000 px with the default gives a height
        // of 564 px.
        aspectRatio = array.getFloat(0, 0.564f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is derived from the width by the configured aspect ratio.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // toInt truncates, so width 1001 with 0.564 gives 564, not 565.
        val height = (width * aspectRatio).toInt()
        setMeasuredDimension(width, height)

        if (cachedWidth != measuredWidth || cachedHeight != measuredHeight) {
            cachedWidth = measuredWidth
            cachedHeight = measuredHeight
        }

        // Each child gets EXACTLY specs for the full box, so child layout params cannot make it
        // smaller or larger than this layout.
        for (view in children) {
            view.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
            )
        }
    }
}
