/*
 * Shared date formatters in the device's default locale, plus two helpers. One parses server
 * timestamps into epoch milliseconds. The other turns an epoch millisecond value into a localized
 * phrase of the form some count of minutes, hours, days, weeks, months or years ago.
 */
package ru.renritec.app.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import ru.renritec.app.R

@JvmField
val sdfLiteralMonthDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
@JvmField
val serverSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
@JvmField
val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

/**
 * serverSdf has no zone field, so the text is read in the formatter's default time zone. Null
 * input and unparseable text both return null.
 */
fun getDateTime(date: String?): Long? {
    if (date == null) return null
    return try {
        serverSdf.parse(date)?.time
    } catch (e: Exception) {
        null
    }
}

/**
 * Takes the whole seconds elapsed from ts to now and reports the largest unit that is nonzero. For
 * example, 90 minutes ago gives minutes 90, hours 1 and days 0, so the hours branch prints 1 with
 * the hours plural.
 */
fun formatTimestampToAgo(ts: Long, context: Context): String {
    val timestamp = (System.currentTimeMillis() - ts) / 1000

    val minutes = timestamp / 60
    val hours = minutes / 60
    val days = hours / 24
    val weeks = days / 7
    // Months are built from days using 30-day months, not from weeks. So 29 days gives weeks 4 and
    // month 0, which lands in the weeks branch, and 360 days already counts as one year.
    val month = days / 30
    val years = month / 12

    return when {
        minutes == 0L -> {
            context.getString(R.string.just_now)
        }

        hours == 0L -> {
            context.getString(
                R.string.ago, "$minutes ${
                    context.resources.getQuantityString(
                        R.plurals.minutes, minutes.toInt()
                    )
                }"
            )
        }

        days == 0L -> {
            context.getString(
                R.string.ago, "$hours ${
                    context.resources.getQuantityString(
                        R.plurals.hours, hours.toInt()
                    )
                }"
            )
        }

        weeks == 0L -> {
            context.getString(
                R.string.ago, "$days ${
                    context.resources.getQuantityString(
                        R.plurals.days, days.toInt()
                    )
                }"
            )
        }

        month == 0L -> {
            context.getString(
                R.string.ago, "$weeks ${
                    context.resources.getQuantityString(
                        R.plurals.weeks, weeks.toInt()
                    )
                }"
            )
        }

        years == 0L -> {
            context.getString(
                R.string.ago, "$month ${
                    context.resources.getQuantityString(
                        R.plurals.months, month.toInt()
                    )
                }"
            )
        }

        else -> {
            context.getString(
                R.string.ago, "$years ${
                    context.resources.getQuantityString(
                        R.plurals.years, years.toInt()
                    )
                }"
            )
        }
    }
}
