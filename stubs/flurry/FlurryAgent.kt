// Stand-in for the Flurry analytics SDK (com.flurry.android), which Maven Central does not serve. Analytics
// services are not rebuilt: the session starts nowhere; logged events stay in memory (`loggedEvents`) and go nowhere.
package com.flurry.android

import android.content.Context

object FlurryAgent {

    class Event(val name: String, val parameters: Map<String, *>?, val timed: Boolean)

    @JvmStatic
    val loggedEvents: MutableList<Event> = mutableListOf()

    class Builder {
        private var captureUncaughtExceptions = true

        fun withCaptureUncaughtExceptions(capture: Boolean): Builder = apply { captureUncaughtExceptions = capture }

        fun build(context: Context, apiKey: String) {
        }
    }

    @JvmStatic
    fun logEvent(eventId: String, parameters: Map<String, *>?, timed: Boolean) {
        loggedEvents.add(Event(eventId, parameters, timed))
    }

    @JvmStatic
    fun endTimedEvent(eventId: String) {
    }

    @JvmStatic
    fun onError(errorId: String, message: String?, exception: Throwable?) {
    }
}
