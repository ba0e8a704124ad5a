/*
 * A placeholder view that draws nothing and measures to zero, later swapped for a FrameLayout.
 * replaceWith puts the layout into the stub's slot in its FeedFrameLayout parent, keeping the
 * index and layout params, and remembers it so getView can hand it back.
 */
package ru.ralratix.feed.player.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import ru.ralratix.feed.presentation.impl.ui.widget.layout.FeedFrameLayout

internal class ViewStub(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    private var frameLayout: FrameLayout? = null

    fun <T : View> getView(): T? {
        @Suppress("UNCHECKED_CAST")
        return frameLayout as? T
    }

    fun replaceWith(frameLayout: FrameLayout?, parent: FeedFrameLayout) {
        this.frameLayout = frameLayout

        // Read before removal; if the stub is not a child of parent, the index is -1 and addView
        // appends at the end.
        val index = parent.indexOfChild(this)

        parent.removeViewInLayout(this)

        val layoutParams = layoutParams

        if (layoutParams != null) {
            parent.addView(frameLayout, index, layoutParams)
        } else {
            parent.addView(frameLayout, index)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // no op
    }

    override fun dispatchDraw(canvas: Canvas) {
        // no op
    }

    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
