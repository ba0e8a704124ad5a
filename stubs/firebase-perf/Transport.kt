// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: the transport is never
// initialized, so nothing is logged.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

class TransportManager private constructor() {

    val isInitialized: Boolean
        get() = false

    fun log(traceMetric: TraceMetric, appState: ApplicationProcessState) {
    }

    companion object {
        private val instance = TransportManager()

        @JvmStatic
        fun getInstance(): TransportManager = instance
    }
}
