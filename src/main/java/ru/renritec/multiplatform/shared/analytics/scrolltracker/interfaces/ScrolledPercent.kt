package ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces

/**
 * Thresholds of a screen's scroll that the scroll tracker reports.
 */
enum class ScrolledPercent {
    PERCENT_25,
    PERCENT_50,
    PERCENT_75,
    PERCENT_100,
}
