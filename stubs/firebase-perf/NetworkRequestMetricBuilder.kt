// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: the network request metric is
// built and sent nowhere.
package com.google.firebase.perf.metrics

class NetworkRequestMetricBuilder {
    var timeToResponseCompletedMicros: Long = 0L
        private set

    fun setTimeToResponseCompletedMicros(micros: Long): NetworkRequestMetricBuilder {
        timeToResponseCompletedMicros = micros
        return this
    }

    fun build() {}
}
