/*
 * Builds the texts of a suggestion row: a time-ago phrase from epoch milliseconds, epoch
 * milliseconds from an ISO local date-time string, and digit grouping with spaces. These are
 * combined with hitsToString into subscriber and views-and-date lines, with plural words from
 * ResourcesProvider.
 */
package ru.renritec.multiplatform.shared.video.utils

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

fun formatTimeAgo(resourceProvider: ResourcesProvider, timestamp: Long): String {
    val currentTime = getSystemTimeInMillis()
    // Elapsed time is cut to whole units by integer division; a month is 30 days and a year is 12
    // such months, 360 days.
    val elapsedTimeInSeconds = (currentTime - timestamp) / 1000
    val minutes = elapsedTimeInSeconds / 60
    val hours = minutes / 60
    val days = hours / 24
    val weeks = days / 7
    val months = days / DAYS_IN_MONTH
    val years = months / MONTHS_IN_YEAR

    // Any gap under 60 seconds gives the just-now string, with no ending appended.
    if (minutes == 0L) return resourceProvider.getString(MR.strings.suggest_time_ago_just_now)

    // The first unit whose next larger unit is zero wins. For example, 90 minutes give hours 1 and
    // days 0, so the result is "1", the hours plural, then the common ending. Days 7 to 29 show
    // weeks.
    return when {
        hours == 0L -> "$minutes ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_minutes,
                minutes.toInt()
            )
        }"

        days == 0L -> "$hours ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_hours,
                hours.toInt()
            )
        }"

        weeks == 0L -> "$days ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_days,
                days.toInt()
            )
        }"

        months == 0L -> "$weeks ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_weeks,
                weeks.toInt()
            )
        }"

        years == 0L -> "$months ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_months,
                months.toInt()
            )
        }"

        else -> "$years ${
            resourceProvider.getQuantityString(
                MR.plurals.suggest_time_ago_years,
                years.toInt()
            )
        }"
    } + " ${resourceProvider.getString(MR.strings.suggest_some_time_ago_ending)}"
}

fun String.formatIsoToMillisOrEmpty(): Long = try {
    val localDateTime = LocalDateTime.parse(this)
    // The string carries no offset, so it is read as wall time at a fixed UTC+3 offset.
    val instant = localDateTime.toInstant(TimeZone.of("UTC+3"))

    instant.toEpochMilliseconds()
} catch (ex: Exception) {
    // Any parse failure yields 0 instead of throwing.
    0
}

/**
 * Groups digits from the right by reversing: 1234567 reversed is 7654321, which chunks into 765,
 * 432 and 1, then joins and reverses back to "1 234 567".
 */
fun formatNumberWithSpaces(number: Int): String = number
    .toString()
    .reversed()
    .chunked(THOUSAND)
    .joinToString(SEPARATOR)
    .reversed()

fun formatSubscriptionAmount(
    resourceProvider: ResourcesProvider,
    amountSubscribers: Int
) = formatNumberWithSpaces(amountSubscribers) +
    " ${
        resourceProvider.getQuantityString(
            MR.plurals.suggest_subscriptions,
            amountSubscribers
        )
    }"

fun formatDescriptionWithViewsAndDate(
    resourceProvider: ResourcesProvider,
    views: Long,
    publicationTimestamp: String
): String = "${hitsToString(views)} ${
    resourceProvider.getQuantityString(
        MR.plurals.suggest_viewers_number,
        views.toInt()
    )
} • ${formatTimeAgo(resourceProvider, publicationTimestamp.formatIsoToMillisOrEmpty())}"

private const val THOUSAND = 3
private const val SEPARATOR = " "
private const val DAYS_IN_MONTH = 30
private const val MONTHS_IN_YEAR = 12
