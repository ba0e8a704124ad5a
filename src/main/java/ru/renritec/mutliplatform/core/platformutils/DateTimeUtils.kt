/*
 * Formats an ISO date string as the day and full month name, omitting the year.
 */
package ru.renritec.mutliplatform.core.platformutils

fun getLiteralMonthDateWithoutYearFromISO(isoDateFormat: String): String? {
    return formatRenritecServerDate(
        isoDateFormat,
        "d MMMM"
    )
}
