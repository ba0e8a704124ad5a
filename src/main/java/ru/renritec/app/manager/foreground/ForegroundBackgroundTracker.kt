/*
 * Tracks foreground state from lifecycle calls that its caller forwards. onActivityResumed and
 * onTrimMemory flip one shared flag and notify Listener instances only on a real transition, so
 * repeated calls in the same state do nothing. onActivityStarting and onActivityStopping pass
 * every call on to StartStopListener instances without keeping any state.
 */
package ru.renritec.app.manager.foreground

import android.content.Context

class ForegroundBackgroundTracker(private val context: Context) {
    /**
     * Starts false, so the first onActivityResumed reports foreground.
     */
    private var isForeground = false
    private val listeners = ArrayList<Listener>()
    private val startStopListeners = ArrayList<StartStopListener>()

    fun onActivityResumed() {
        if (!isForeground) {
            isForeground = true
            val it: MutableIterator<Listener> = listeners.iterator()
            while (it.hasNext()) {
                it.next().onBecomeForeground()
            }
        }
    }

    /**
     * A trim-memory call while in the foreground counts as moving to the background; the next
     * resume reports foreground again.
     */
    fun onTrimMemory() {
        if (isForeground) {
            isForeground = false
            val it: MutableIterator<Listener> = listeners.iterator()
            while (it.hasNext()) {
                it.next().onBecomeBackground()
            }
        }
    }

    fun onActivityStarting() {
        val it: MutableIterator<StartStopListener> = startStopListeners.iterator()
        while (it.hasNext()) {
            it.next().onStarted()
        }
    }

    fun onActivityStopping() {
        val it: MutableIterator<StartStopListener> = startStopListeners.iterator()
        while (it.hasNext()) {
            it.next().onStopped()
        }
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }


    interface Listener {
        fun onBecomeForeground()
        fun onBecomeBackground()
    }

    interface StartStopListener {
        fun onStarted()
        fun onStopped()
    }
}
