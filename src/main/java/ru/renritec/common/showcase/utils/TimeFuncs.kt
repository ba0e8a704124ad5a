/*
 * Helpers that turn epoch-millisecond timestamps into display text and turn server date strings
 * back into epoch milliseconds. Formatting uses the shared formatters declared at the top, or
 * builds a new one per call, and converts between time zones through the device default captured
 * in timeZoneDef. Parsers wrap all work in runCatching, so a null input or a string that fails to
 * parse yields null instead of throwing.
 */
package ru.renritec.common.showcase.utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import ru.renritec.rutubecore.utils.TimeFormatParams

val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
/**
 * Parses with a fixed GMT+3 zone, so a string without an offset is read as GMT+3 whatever the
 * device zone is.
 */
val sdfMoscow = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    .apply { timeZone = TimeZone.getTimeZone("GMT+3") }
/**
 * Despite the name, this formatter reads strings in GMT+0.
 */
val sdfMoscowWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
    .apply { timeZone = TimeZone.getTimeZone("GMT+0") }

/**
 * The next formatters have no zone set, so they use the default zone that was current when they
 * were created.
 */
val localSdf = SimpleDateFormat("dd", Locale.getDefault())
val localSdfTrimZero = SimpleDateFormat("d", Locale.getDefault())
val localWeekSdf = SimpleDateFormat("EE", Locale.getDefault())
val localHHMMSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
val localDayMonthSdf = SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault())
val localDayWeekSdf = SimpleDateFormat("EEEE", Locale.getDefault())

/**
 * Captured once when the file loads, so a later change of the device zone is not seen here.
 */
val timeZoneDef: TimeZone = TimeZone.getDefault()


fun formatTimestampToAgo(ts: Long, context: Context): String {
    // Elapsed whole seconds; a future ts gives a negative value and falls into the first branch.
    var s = (System.currentTimeMillis() - ts) / 1000
    // Each branch divides by its own unit and truncates, e.g. 90 minutes ago gives s = 5400, which
    // is under 86400, so the result uses 5400 / 3600 = 1 hour.
    return when {
        s < 60 -> context.getString(R.string.just_now)
        s < 3600 -> {
            val timeNum = (s / 60).toInt()
            context.getString(R.string.ago, "$timeNum ${
                context.resources.getQuantityString(
                    R.plurals.minutes,
                    timeNum
                )
            }")
        }

        s < 86400 -> {
            val timeNum = (s / 3600).toInt()
            context.getString(
                R.string.ago,
                "$timeNum ${context.resources.getQuantityString(R.plurals.hours, timeNum)}"
            )
        }

        s < 604800 -> {
            val timeNum = (s / 86400).toInt()
            context.getString(
                R.string.ago,
                "$timeNum ${context.resources.getQuantityString(R.plurals.days, timeNum)}"
            )
        }

        // Months are counted as 30 days (2592000 s) and years as 365 days (31536000 s).
        s < 2592000 -> {
            val timeNum = (s / 604800).toInt()
            context.getString(
                R.string.ago,
                "$timeNum ${context.resources.getQuantityString(R.plurals.weeks, timeNum)}"
            )
        }

        s < 31536000 -> {
            val timeNum = (s / 2592000).toInt()
            context.getString(
                R.string.ago,
                "$timeNum ${context.resources.getQuantityString(R.plurals.months, timeNum)}"
            )
        }

        else -> {
            val timeNum = (s / 31536000).toInt()
            context.getString(
                R.string.ago,
                "$timeNum ${context.resources.getQuantityString(R.plurals.years, timeNum)}"
            )
        }
    }
}


fun parseTimestampFromMoscowDate(date: String?) =
    runCatching { date?.let { sdfMoscow.parse(date)?.time } }.getOrNull()


/**
 * The XXX pattern takes an offset such as +03:00 or Z, so the string fixes its own zone, and the
 * result is the absolute epoch time.
 */
fun parseTimestampWithTimeZoneToLocalTime(date: String?) =
    runCatching {
        date?.let {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                Locale.getDefault()
            ).parse(date)?.time
        }
    }.getOrNull()


fun parseTimestampFromMoscowDateWithMillis(date: String?) =
    runCatching { date?.let { sdfMoscowWithMillis.parse(date)?.time } }.getOrNull()

/**
 * rawOffset leaves out daylight saving, so during DST it differs from the real offset.
 */
fun getTimeZoneDeltaInMs() = timeZoneDef.rawOffset

fun formatTimeStampToParts(ts: Long, params: TimeFormatParams): String {
    // The Calendar zone does not change the Date produced; the output zone comes from each
    // formatter's own zone.
    val c = Calendar.getInstance(timeZoneDef)
    c.timeInMillis = ts
    val time = c.time
    try {
        return when (params) {
            TimeFormatParams.DATE_OF_MONTH -> localSdf.format(time)
            // Some branches pass the millis as a Long, which Format.format(Object) accepts as a
            // Number, with the same result as passing the Date.
            TimeFormatParams.DAY_OF_WEEK -> localWeekSdf.format(time.time)
            TimeFormatParams.HOURS_MINS -> localHHMMSdf.format(time)
            TimeFormatParams.FULL_DAY_OF_MONTH -> localDayMonthSdf.format(time.time)
            TimeFormatParams.FULL_DAY_OF_WEEK -> localDayWeekSdf.format(time.time)
            TimeFormatParams.FULL_DATE_OF_YEAR -> sdf.format(time.time)
            TimeFormatParams.DAY_OF_MONTH_TRIM_ZERO -> localSdfTrimZero.format(time)
        }
    } catch (e: Exception) {
        e.message ?: e.toString()
        // Any formatting error yields an empty string.
        return ""
    }
}

/**
 * ts is in seconds here: 5400 gives min = 90.0 and h = 1.5, which rounds to 2 hours.
 */
fun formatTimestampToRemain(ts: Long): String {
    // Integer division happens first, so 59 seconds gives min = 0.0, and the 30..59 branch then
    // reports one minute.
    val min = (ts / 60).toDouble()
    val h = min / 60
    val days = h / 24
    return when {
        days >= 1 -> "${days.roundToInt()} дн."
        h >= 1 -> "${h.roundToInt()} ч."
        min >= 1 -> "${min.roundToInt()} мин"
        // Values under 30 seconds, and negative ones, give an empty string.
        ts in 30..59 -> "1 мин"
        else -> ""
    }

}

fun formatTimestampToHourMinute(ts: Long): String? = runCatching {
    // A new formatter is built on each call, in the zone captured by timeZoneDef.
    val dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    dateFormat.timeZone = timeZoneDef
    dateFormat.format(Date(ts))
}.getOrNull()
