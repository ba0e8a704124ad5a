// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: a trace measures its time and
// is sent nowhere.
package com.google.firebase.perf.metrics

class Trace private constructor(val name: String) {

    private val attributes = HashMap<String, String>()
    var startTimeNanos: Long = 0L
        private set
    var endTimeNanos: Long = 0L
        private set

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttributes(): Map<String, String> = HashMap(attributes)

    fun start() {
        startTimeNanos = System.nanoTime()
    }

    fun stop() {
        endTimeNanos = System.nanoTime()
    }

    companion object {
        @JvmStatic
        fun create(name: String): Trace = Trace(name)
    }
}
