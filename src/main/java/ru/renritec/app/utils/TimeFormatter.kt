package ru.renritec.app.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Time and date texts of the app's cells, dialogs and loaders (written from its callers). Times
 * are epoch milliseconds unless a member says otherwise; dates show in the device's zone, server
 * timestamps are read as Moscow time like parseTimestampFromMoscowDate. A new SimpleDateFormat is
 * made per call, since loaders format off the main thread.
 */
object TimeFormatter {

    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private val MOSCOW_ZONE: TimeZone = TimeZone.getTimeZone("GMT+3")
    private val PERIOD_REGEX = Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$")

    /**
     * The part of [ts] that [params] names, in the device's zone and locale.
     */
    fun format(ts: Long, params: TimeFormatParams): String {
        val pattern = when (params) {
            TimeFormatParams.DATE_OF_MONTH -> "dd"
            TimeFormatParams.DAY_OF_WEEK -> "EE"
            TimeFormatParams.HOURS_MINS -> "HH:mm"
            TimeFormatParams.FULL_DAY_OF_MONTH -> "EEEE, dd MMMM"
            TimeFormatParams.FULL_DAY_OF_WEEK -> "EEEE"
            TimeFormatParams.FULL_DATE_OF_YEAR -> "dd.MM.yyyy"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ts))
    }

    /**
     * A remaining time given in seconds, in its largest whole unit: 3 days and more read "3 дн.",
     * 5400 s reads "2 ч." (hours and days are rounded), 30 to 59 s read "1 мин". Under 30 s, or
     * negative, gives an empty string, which the rent cell takes as "hide".
     */
    fun format(seconds: Long): String {
        val min = (seconds / 60).toDouble()
        val h = min / 60
        val days = h / 24
        return when {
            days >= 1 -> "${days.roundToInt()} дн."
            h >= 1 -> "${h.roundToInt()} ч."
            min >= 1 -> "${min.roundToInt()} мин"
            seconds in 30..59 -> "1 мин"
            else -> ""
        }
    }

    /**
     * A publication date with the month written out and its first letter upper-cased,
     * "04 Марта 2021".
     */
    fun formatDate(ts: Long): String {
        val date = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(ts))
        val space = date.indexOf(' ')
        if (space < 0 || space + 1 >= date.length) return date
        return date.substring(0, space + 1) + date.substring(space + 1, space + 2).uppercase() +
            date.substring(space + 2)
    }

    /** How long ago [ts] was, "5 минут назад" (the app's formatTimestampToAgo). */
    fun formatDate(ts: Long, context: Context): String = formatTimestampToAgo(ts, context)

    fun formatDate(ts: Long, params: TimeFormatParams): String = format(ts, params)

    /**
     * A duration in milliseconds as "1:02:05", or "01:05" under an hour.
     */
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = Math.abs(durationMs / 1000)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * A server timestamp ("2021-03-04T12:34:56", Moscow time) as epoch milliseconds; null for null
     * or unparseable text.
     */
    fun parseTimestamp(date: String?): Long? {
        if (date == null) return null
        return try {
            SimpleDateFormat(SERVER_DATE_PATTERN, Locale.getDefault())
                .apply { timeZone = MOSCOW_ZONE }
                .parse(date)?.time
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The number of days a billing period ("P7D", "P1W", "P1M", "P1Y") covers from today. Null for
     * null; text that is no such period throws IllegalArgumentException.
     */
    fun daysFromDate(period: String?): Int? {
        if (period == null) return null
        val match = PERIOD_REGEX.matchEntire(period)
        if (match == null || period == "P") throw IllegalArgumentException("Not a period: $period")
        val (years, months, weeks, days) = match.destructured
        val start = Calendar.getInstance()
        val end = (start.clone() as Calendar).apply {
            add(Calendar.YEAR, years.toIntOrNull() ?: 0)
            add(Calendar.MONTH, months.toIntOrNull() ?: 0)
            add(Calendar.DAY_OF_MONTH, (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0))
        }
        // Rounded: across a daylight-saving change the span is an hour off whole days.
        return ((end.timeInMillis - start.timeInMillis) / 86400000.0).roundToInt()
    }

    /** The device zone's offset from UTC now, in milliseconds (daylight saving included). */
    fun utcOffset(): Long = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    /** The offset added to epoch times to read them as local wall-clock times; see [utcOffset]. */
    fun getTimeOffset(): Long = utcOffset()

    /** The same offset, under the name the schedule loader calls. */
    fun getTimeZoneOffset(): Long = utcOffset()
}
