/*
 * Places a transparent, full-screen FrameLayout into an activity's decor view and reports each key
 * event, touch event and detach it receives to registered observers before normal dispatch
 * continues. attachObserverIfNotTv is the only place that creates layouts or adds observers. It
 * skips leanback devices, works on the main dispatcher under a shared mutex, and reuses an
 * existing layout found by depth-first search before creating a new one. Observers stay registered
 * until removeObserver is called.
 */
package com.misavel.prevention.mobile.kit.system

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so instances come only from createLayout.
 */
internal class InputDetectionFrameLayout private constructor(context: Context) : FrameLayout(context) {

    // имя активити, в которое "вставлен" (обсервится)
    var activityName: String? = null

    /**
     * A set, so adding the same observer twice still delivers each event to it once.
     */
    private val observers = mutableSetOf<Observer>()

    private fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // подсмотрим, что нам нажимали
        observers.toSet().forEach { it.onKeyEvent(this, event) }
        // но прокинем это нажатие дальше по работе ...
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Loops over a copy, so an observer can call removeObserver from its own callback without
        // breaking the loop. The other two dispatchers do the same.
        observers.toSet().forEach { it.onTouchEvent(this, event) }
        // Returns the superclass result, so observers never consume or change an event.
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Observers are notified before the superclass detach handling runs.
        observers.toSet().forEach { it.onDetached(this) }
        super.onDetachedFromWindow()
    }

    interface Observer {
        fun onDetached(layout: InputDetectionFrameLayout)
        fun onKeyEvent(layout: InputDetectionFrameLayout, event: KeyEvent)
        fun onTouchEvent(layout: InputDetectionFrameLayout, event: MotionEvent)
    }

    companion object {
        /**
         * SupervisorJob keeps one failed launch from cancelling later ones. Main.immediate runs
         * the block at once when the caller is already on the main thread.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        private val mutex = Mutex()

        fun attachObserverIfNotTv(hostActivity: Activity?, observer: Observer) {
            if (hostActivity == null) return
            // Leanback is the system feature that TV devices declare.
            val isTv = hostActivity.packageManager.hasSystemFeature(
                PackageManager.FEATURE_LEANBACK
            )
            if (isTv) return //абортим
            scope.launch {
                mutex.withLock {
                    val decorView = hostActivity.window.decorView as ViewGroup
                    // Because of this search, a second call for the same activity adds to the
                    // existing layout. For example, two observers end up sharing one layout
                    // instead of two stacked layouts.
                    decorView.findViewOfType(InputDetectionFrameLayout::class.java)?.let {
                        // уже есть, просто добавим листенер
                        it.addObserver(observer)
                    } ?: run {
                        // ченаже, вставляем атач и листенер
                        val layout = createLayout(hostActivity)
                        layout.addObserver(observer)
                        // addView without an index appends the layout as the last child, so it is
                        // drawn above the existing content.
                        decorView.addView(layout)
                    }
                }
            }
        }

        private fun createLayout(activity: Activity): InputDetectionFrameLayout {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return InputDetectionFrameLayout(activity).apply {
                this.layoutParams = layoutParams
                // A transparent background keeps the overlay from hiding the activity's content.
                background = activity.resources.getDrawable(android.R.color.transparent)
                this.activityName = activity.localClassName
                tag = "idfl_tag"
            }
        }

        // depth-first search for the first descendant of the given type
        private fun <T : View> ViewGroup.findViewOfType(viewClass: Class<T>): T? {
            // A child ViewGroup's subtree is searched before the child itself is tested. If one
            // matching layout sits inside another, the inner one is returned.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is ViewGroup) {
                    child.findViewOfType(viewClass)?.let { return it }
                }
                if (viewClass.isInstance(child)) {
                    return viewClass.cast(child)
                }
            }
            // Returns null when no descendant matches. The receiver itself is never tested.
            return null
        }

        private val TAG = InputDetectionFrameLayout::class.simpleName
    }
}
