/*
 * A FrameLayout that sends both touch hooks through a DragDelegate and gives it its own superclass
 * methods as the default actions, so drag detection wraps normal child dispatch. The minimum drag
 * distance is read from the PlayerFrameLayout styleable once, at construction. The listener and
 * the children-disabled flag are forwarded to the delegate.
 */
package ru.renritec.app.ui.view.playercont

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import ru.renritec.app.R

class PlayerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dragDelegate: DragDelegate

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerFrameLayout, 0, 0)
        dragDelegate = DragDelegate().apply {
            // Index 0 is the first attribute of the styleable; when it is absent the distance is 0
            // and any movement can start a drag.
            minDragDistance = a.getDimension(0, 0f)
        }
        // The typed array is returned once the value is read and must not be used afterwards.
        a.recycle()
    }

    var disableChildrenTouchEvent: Boolean
        get() = dragDelegate.disableChildrenTouchEvent
        set(value) {
            dragDelegate.disableChildrenTouchEvent = value
        }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return dragDelegate.dispatchTouchEvent(ev) { super.dispatchTouchEvent(ev) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return dragDelegate.onInterceptTouchEvent(ev) { super.onInterceptTouchEvent(ev) }
    }

    fun setDragListener(dragListener: DragListener?){
        dragDelegate.dragListener = dragListener
    }

    fun minDragDistance(): Float = dragDelegate.minDragDistance
}
