package ru.renritec.performanceanalytics

import unnamed.PerformanceEvent

/** Performance events of the running app (a deep link opened, ...). */
interface PerformanceAnalytics {
    fun track(event: PerformanceEvent)
}
