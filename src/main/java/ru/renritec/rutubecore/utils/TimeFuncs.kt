/*
 * Formats and parses timestamps for display: relative "ago" text, remaining-time labels, single
 * date parts, server date parsing and progress through a time range. The formatters are shared
 * top-level SimpleDateFormat instances, created once with the device default locale. The display
 * formatters use the default time zone, while the two parsers fix GMT+3 and GMT+0. Parse failures
 * become null and formatting failures become an empty string rather than exceptions.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.roundToInt

import ru.renritec.rutubecore.R

private val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
private val sdfLiteralMonthDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
private val serverSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
private val sdfDescription = SimpleDateFormat("d MMM yyг", Locale.getDefault())
/**
 * Server strings carry no zone, so this fixed GMT+3 zone decides which instant each one maps to.
 */
private val sdfMoscow = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    .also { it.timeZone = TimeZone.getTimeZone("GMT+3") }
/**
 * Unlike sdfMoscow, this parser reads strings as GMT+0 and expects a three-digit millisecond part.
 */
private val sdfMoscowWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
    .also { it.timeZone = TimeZone.getTimeZone("GMT+0") }
private val localSdf = SimpleDateFormat("dd", Locale.getDefault())
private val localSdfTrimZero = SimpleDateFormat("d", Locale.getDefault())
private val localWeekSdf = SimpleDateFormat("EE", Locale.getDefault())
private val localHHMMSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
private val localDayMonthSdf = SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault())
private val localDayWeekSdf = SimpleDateFormat("EEEE", Locale.getDefault())
/**
 * Captured once, when the file is first used, so a later change of the device time zone is not
 * seen by getTimeZoneDeltaInMs or formatTimeStampToParts.
 */
private val timeZoneDef = TimeZone.getDefault()

private val PATTERN: Pattern = Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", Pattern.CASE_INSENSITIVE)

fun formatTimestampToAgo(ts: Long, context: Context): String {
    // ts is epoch milliseconds. Each unit is truncated by integer division; months are 30-day
    // blocks and years are 12 such blocks, or 360 days.
    val diff = System.currentTimeMillis() - ts

    val seconds = diff / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    val weeks = days / 7
    val months = days / 30
    val years = months / 12

    if (seconds < 60L) {
        return context.getString(R.string.just_now)
    }

    // Picks the first unit under its cap. For example, a diff of 5,400,000 ms gives seconds 5400,
    // minutes 90 and hours 1, so the text uses the hours plural with 1. A diff of 20 days falls in
    // the weeks branch as 20 / 7 = 2.
    var time = if (minutes < 60L) {
        "$minutes ${
            context.resources.getQuantityString(
                R.plurals.minutes,
                minutes.toInt()
            )
        }"
    } else if (hours < 24L) {
        "$hours ${context.resources.getQuantityString(R.plurals.hours, hours.toInt())}"
    } else if (days < 7L) {
        "$days ${context.resources.getQuantityString(R.plurals.days, days.toInt())}"
    } else if (days < 30L) {
        "$weeks ${context.resources.getQuantityString(R.plurals.weeks, weeks.toInt())}"
    } else if (months < 12L) {
        "$months ${context.resources.getQuantityString(R.plurals.months, months.toInt())}"
    } else {
        "$years ${context.resources.getQuantityString(R.plurals.years, years.toInt())}"
    }
    // The count and its plural word become the format argument of the ago string resource.
    time = context.getString(R.string.ago, time)
    return time
}

fun parseTimestampFromMoscowDate(date: String?): Long? {
    return try {
        // A null date returns null without parsing. Unparseable text throws, and the catch turns
        // that into null.
        date?.let { sdfMoscow.parse(date)?.time }
    } catch (t: Throwable) {
        null
    }
}

fun parseTimestampFromMoscowDateWithMillis(date: String?): Long? {
    return try {
        date?.let { sdfMoscowWithMillis.parse(date)?.time }
    } catch (t: Throwable) {
        null
    }
}

fun getTimeZoneDeltaInMs(): Int {
    // This is the raw offset only, so daylight saving shifts are not included.
    return timeZoneDef.rawOffset
}

fun formatTimeStampToParts(ts: Long, params: TimeFormatParams): String {
    // The calendar only converts ts to a Date, because each formatter applies its own zone.
    val calendar: Calendar = Calendar.getInstance(timeZoneDef)
    calendar.timeInMillis = ts
    val date: Date = calendar.time

    try {
        return when (params) {
            TimeFormatParams.DAY_OF_WEEK -> {
                localWeekSdf.format(date.time)
            }
            TimeFormatParams.DATE_OF_MONTH -> {
                localSdf.format(date)
            }
            TimeFormatParams.DAY_OF_MONTH_TRIM_ZERO -> {
                localSdfTrimZero.format(date)
            }
            TimeFormatParams.HOURS_MINS -> {
                localHHMMSdf.format(date)
            }
            TimeFormatParams.FULL_DATE_OF_YEAR -> {
                sdf.format(date.time)
            }
            TimeFormatParams.FULL_DAY_OF_WEEK -> {
                localDayWeekSdf.format(date.time)
            }
            TimeFormatParams.FULL_DAY_OF_MONTH -> {
                localDayMonthSdf.format(date.time)
            }
        }
    } catch (e: Exception) {
        Log.e("TimeFuncs Error", e.message ?: e.toString())
    }
    // Reached only when a formatter has thrown, after the error is logged.
    return ""
}

fun formatTimestampToRemain(ts: Long): String {
    // Here ts is a duration in seconds. Minutes are truncated before the double math, while hours
    // and days keep their fractions and are rounded. For example, 5400 gives minutes 90 and hours
    // 1.5, shown as "2 ч."; 36 hours gives days 1.5, shown as "2 дн.".
    val minutesLong = ts / 60
    val minutes = minutesLong.toDouble()
    val hours = minutes / 60
    val days = hours / 24

    if (days >= 1) {
        return "${days.roundToInt()} дн."
    } else if (hours >= 1) {
        return "${hours.roundToInt()} ч."
    } else if (minutes >= 1) {
        return "${minutes.roundToInt()} мин"
    } else if (ts in 30..59) {
        return "1 мин"
    }
    return ""
}

/**
 * Returns the elapsed share of timeStart..timeStop as a whole percent, using integer division. For
 * example, start 1000, stop 3000 and current 2000 give 100000 / 2000 = 50. Missing or reversed
 * bounds, or a time before the start, give null.
 */
fun timeRangeToPercentage(timeStart: Long?, timeStop: Long?, curUTC: Long): Long? {
    if (timeStart == null || timeStop == null) return null
    if (timeStart > timeStop) return null
    // A time past the end returns 101 rather than null, which keeps a finished range distinct from
    // one not yet started.
    if (curUTC > timeStop) return 101L
    if (curUTC < timeStart) return null
    if (timeStart > curUTC || curUTC > timeStop) return null
    return ((curUTC - timeStart) * 100) / (timeStop - timeStart)
}
