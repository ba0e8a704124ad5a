/*
 * Hands this frame layout's touch dispatch and interception to a DragDelegate. Each override
 * passes the matching super call as a lambda and returns the delegate's result. The delegate's
 * minimum drag distance comes from the layout's XML attributes, and its listener and child-touch
 * flag are set through the public setters.
 */
package ru.renritec.rutubecore.ui.view.playercont

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads

import ru.renritec.rutubecore.R

class PlayerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val dragDelegate: DragDelegate = DragDelegate()

    init {
        // Both the default style attribute and the default style resource passed here are 0, so
        // the constructor's defStyleAttr does not affect the values read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerFrameLayout, 0, 0).apply {

            // getDimension converts the attribute to pixels; when the attribute is absent the
            // distance stays 0f.
            dragDelegate.minDragDistance = getDimension(R.styleable.PlayerFrameLayout_dragMinDistance, 0f)
            // The TypedArray must be recycled after reading and must not be used afterwards.
            recycle()
        }
    }

    fun minDragDistance(): Float = dragDelegate.minDragDistance

    fun setDragListener(listener: DragListener?) {
        dragDelegate.dragListener = listener;
    }

    fun setDisableChildrenTouchEvent(disable: Boolean) {
        dragDelegate.disableChildrenTouchEvent = disable
    }

    /**
     * The delegate receives the super dispatch as a lambda instead of its result, so the normal
     * child dispatch runs only if the delegate invokes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return dragDelegate.dispatchTouchEvent(ev) {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dragDelegate.onInterceptTouchEvent(ev) {
            super.onInterceptTouchEvent(ev)
        }
    }

}
