package ru.renritec.performanceanalytics

/**
 * Written from the main presenter's calls (startGroup/cancel): a group of measures that are started
 * and cancelled together under one stable id.
 */
enum class PerformanceGroup {
    MAIN_SHOWCASE,
}
