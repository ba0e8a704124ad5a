/*
 * A FrameLayout that shows each non-null touch event to a replaceable callback before normal
 * dispatch; if the callback returns true, the frame reports the event as handled. Otherwise, or
 * when the event is null, the event goes through the superclass dispatch. The callback is set
 * through the interface's setOnTouchEvent and read back through getOnTouchEvent.
 */
package ru.ralratix.feed.presentation.impl.ui.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import callbacks.NotificationCallback
import handlers.DefaultNotificationCallback
import touch.TouchEventInterceptor

class FeedFrameLayout(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet, 0), TouchEventInterceptor {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    /**
     * Starts as DefaultNotificationCallback(6). Dispatch casts its result to Boolean, so any
     * replacement must return a Boolean or every touch throws ClassCastException.
     */
    @JvmField
    var onTouchEventHandler: NotificationCallback = DefaultNotificationCallback(6)

    // The handler may consume the event before the regular dispatch.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        ev?.let { event -> getOnTouchEvent().invoke(event) as Boolean || super.dispatchTouchEvent(ev) }
            ?: super.dispatchTouchEvent(ev)

    fun getOnTouchEvent(): NotificationCallback {
        return onTouchEventHandler
    }

    override fun setOnTouchEvent(value: NotificationCallback) {
        onTouchEventHandler = value
    }
}
