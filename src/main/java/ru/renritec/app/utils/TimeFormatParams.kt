/*
 * Declares six constants with no fields or behaviour of their own.
 */
package ru.renritec.app.utils

enum class TimeFormatParams {
    DAY_OF_WEEK,
    DATE_OF_MONTH,
    HOURS_MINS,
    FULL_DAY_OF_MONTH,
    FULL_DAY_OF_WEEK,
    FULL_DATE_OF_YEAR
}
