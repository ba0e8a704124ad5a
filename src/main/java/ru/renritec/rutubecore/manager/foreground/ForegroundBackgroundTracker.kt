package ru.renritec.rutubecore.manager.foreground

// Отслеживает, находится ли приложение на переднем плане, и оповещает слушателей о смене состояния.
class ForegroundBackgroundTracker {
    // Состояние здесь отвечает за то, находится ли хоть одна активность нашего приложения на экране
    // Если одна или несколько находится - приложение на переднем плане
    // Все активности свёрнуты, приложение не на экране
    @JvmField
    var isForeground = false
    @JvmField
    val listeners = ArrayList<Listener>()
    @JvmField
    val startStopListeners = ArrayList<StartStopListener>()

    fun onActivityResumed() {
        // Repeated resumes while already foreground return here, so listeners get one
        // onBecomeForeground per transition.
        if (isForeground) {
            return
        }
        isForeground = true
        for (listener in listeners) {
            listener.onBecomeForeground()
        }
    }

    fun onTrimMemory() {
        // This is the only path back to background. It notifies once, then is ignored until a
        // resume sets the flag again.
        if (!isForeground) {
            return
        }

        isForeground = false
        for (listener in listeners) {
            listener.onBecomeBackground()
        }
    }

    fun onActivityStarting() {
        // No state check: every call notifies all start/stop listeners.
        for (listener in startStopListeners) {
            listener.onStarted()
        }
    }

    fun onActivityStopping() {
        for (listener in startStopListeners) {
            listener.onStopped()
        }
    }

    fun addStartStopListener(listener: StartStopListener) {
        startStopListeners.add(listener)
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
