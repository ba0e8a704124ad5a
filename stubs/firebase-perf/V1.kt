// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: the trace record.
package com.google.firebase.perf.v1

enum class ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}

class TraceMetric private constructor(
    val name: String,
    val clientStartTimeUs: Long,
    val durationUs: Long,
    val counters: Map<String, Long>,
    val customAttributes: Map<String, String>,
) {
    class Builder internal constructor() {
        private var name = ""
        private var clientStartTimeUs = 0L
        private var durationUs = 0L
        private val counters = HashMap<String, Long>()
        private val attributes = HashMap<String, String>()

        fun setName(value: String): Builder = apply { name = value }
        fun setClientStartTimeUs(value: Long): Builder = apply { clientStartTimeUs = value }
        fun setDurationUs(value: Long): Builder = apply { durationUs = value }
        fun putCounters(key: String, value: Long): Builder = apply { counters[key] = value }
        fun putAllCustomAttributes(values: Map<String, String>): Builder = apply { attributes.putAll(values) }
        fun build(): TraceMetric = TraceMetric(name, clientStartTimeUs, durationUs, HashMap(counters), HashMap(attributes))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
