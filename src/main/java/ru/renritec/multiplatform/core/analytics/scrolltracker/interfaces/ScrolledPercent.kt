/*
 * Scroll-depth milestones, in quarters, that a tracker can report.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces

enum class ScrolledPercent {
    PERCENT_25,
    PERCENT_50,
    PERCENT_75,
    PERCENT_100,
}
