/*
 * Five time granularities, declared in ascending order from hour to year.
 */
package ru.renritec.app.utils

enum class TimeSegment {
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR
}
