package ru.renritec.performanceanalytics

import com.google.firebase.perf.metrics.Trace

/** The application-start trace, while one is running. */
object PerformanceAnalyticsManager {
    @JvmStatic
    @Volatile
    var trace: Trace? = null
}
