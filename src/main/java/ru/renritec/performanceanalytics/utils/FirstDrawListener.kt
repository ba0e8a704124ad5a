/*
 * Measures a view's first drawn frame by listening for draws on its tree observer, adding itself
 * at once if the view is attached with a live observer, or else when it attaches. The first onDraw
 * reports drawing start and then schedules the first-frame callback. On detach it removes itself
 * and its attach listener. The companion factory wraps two lambdas into the callback.
 */
package ru.renritec.performanceanalytics.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

internal class FirstDrawListener private constructor(
    private val view: View,
    val firstDrawCallback: OnFirstDrawCallback
) : ViewTreeObserver.OnDrawListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set on the first onDraw so both callbacks fire once per instance, even though the listener
     * stays registered until detach.
     */
    var onDrawInvoked = false
    var startTime = System.currentTimeMillis()

    init {
        registerFirstDrawListener()
    }

    companion object {
        fun registerFirstDrawListener(
            view: View,
            onDrawingStart: () -> Unit = {},
            onFirstFrameDrawn: () -> Unit = {}
        ): FirstDrawListener {
            return FirstDrawListener(view, object : OnFirstDrawCallback {
                override fun onDrawingStart() {
                    onDrawingStart.invoke()
                }

                override fun onFirstFrameDrawn() {
                    onFirstFrameDrawn.invoke()
                }
            })
        }
    }

    override fun onDraw() {
        if (!onDrawInvoked) {
            this.onDrawInvoked = true
            firstDrawCallback.onDrawingStart()
            // Posting at the front of the main queue runs the callback right after the current
            // frame's message, ahead of other queued work.
            mainHandler.postAtFrontOfQueue {
                firstDrawCallback.onFirstFrameDrawn()
            }
        }
    }

    fun registerFirstDrawListener() {
        val isNeedAddOnDrawListenerInstantly =
            with(view) { viewTreeObserver.isAlive && isAttachedToWindow }

        if (isNeedAddOnDrawListenerInstantly) {
            view.viewTreeObserver.addOnDrawListener(this)
        }

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Skips the add when it already happened at registration, which avoids a duplicate
                // listener.
                if (view.viewTreeObserver.isAlive && !isNeedAddOnDrawListenerInstantly) {
                    view.viewTreeObserver.addOnDrawListener(this@FirstDrawListener)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(this@FirstDrawListener)
                }
                // Removing the attach listener ends tracking, so a later reattach does not
                // register the draw listener again.
                view.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
