/*
 * Formats a nullable epoch-millisecond timestamp as a time-ago phrase inside the time_ago
 * template, with its own plural resources; a null timestamp gives null.
 */
package ru.renritec.multiplatform.shared.video.utils

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

fun timestampToAgo(timestamp: Long?, resourcesProvider: ResourcesProvider): String? {
    timestamp ?: return null

    val currentTime = getSystemTimeInMillis()
    val elapsedTimeInSeconds = (currentTime - timestamp) / 1000

    // Under 60 elapsed seconds, returns the just-now string directly, outside the template.
    return if (elapsedTimeInSeconds < 60) {
        return resourcesProvider.getString(MR.strings.time_just_now)
    } else {
        val minutes = elapsedTimeInSeconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7
        val months = days / DAYS_IN_MONTH
        val years = months / MONTHS_IN_YEAR

        // Each branch tests the unit's upper bound with <, and months count 30-day blocks. For
        // example, 45 days fail days < 30 and give months 1, shown as "1" plus the months plural.
        val formattedTimeAgo = when {
            minutes < 60 -> "$minutes ${
                resourcesProvider.getQuantityString(
                    MR.plurals.minutes,
                    minutes.toInt()
                )
            }"

            hours < 24 -> "$hours ${
                resourcesProvider.getQuantityString(
                    MR.plurals.hours,
                    hours.toInt()
                )
            }"

            days < 7 -> "$days ${resourcesProvider.getQuantityString(MR.plurals.days, days.toInt())}"
            // Days 7 to 29 map to weeks, so 29 days show 4 weeks.
            days < 30 -> "$weeks ${
                resourcesProvider.getQuantityString(
                    MR.plurals.weeks,
                    weeks.toInt()
                )
            }"

            months < 12 -> "$months ${
                resourcesProvider.getQuantityString(
                    MR.plurals.months,
                    months.toInt()
                )
            }"

            else -> "$years ${resourcesProvider.getQuantityString(MR.plurals.years, years.toInt())}"
        }
        // The unit phrase becomes the argument of the time_ago string.
        resourcesProvider.getString(
            MR.strings.time_ago,
            formattedTimeAgo
        )
    }
}

private const val DAYS_IN_MONTH = 30
private const val MONTHS_IN_YEAR = 12
