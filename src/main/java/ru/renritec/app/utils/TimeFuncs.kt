/*
 * Turns millisecond timestamps into player clock text, relative ago phrases or day-month-year
 * strings, and parses server timestamps with shared default-locale formatters.
 */
package ru.renritec.app.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.renritec.app.R

private val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
private val sdfLiteralMonthDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
private val serverSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

fun formatTimeForPlayer(millis: Long): String {
	var sign = ""
	var millis = millis
	// Only values below -500 ms get a minus sign; -400 truncates to 0 seconds and shows 00:00.
	if (millis < -500) sign = "- "
	millis = Math.abs(millis / 1000)
	val hours = millis / 3600
	val minutes = millis / 60 % 60
	val seconds = millis % 60
	// Hours appear only when nonzero: 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
	sign += if (hours > 0) "$hours:%02d:%02d" else "%02d:%02d"
	return String.format(sign, minutes, seconds)
}

fun formatTimestampToAgo(ts: Long, context: Context): String {
	val s = (System.currentTimeMillis() - ts) / 1000
	val m = s / 60
	val h = m / 60
	val d = h / 24
	val w = d / 7
	var distance: String
	// Elapsed whole seconds pick the unit: under a minute is just now, then minutes, hours, days
	// and weeks up to six weeks, then a dd.MM.yyyy date; 5400 s gives 1 hour.
	when {
		s < 60 -> return context.getString(R.string.just_now)
		s < 3600 -> distance = "$m " + context.resources.getQuantityString(R.plurals.minutes, m.toInt())
		s < 86400 -> distance = "$h " + context.resources.getQuantityString(R.plurals.hours, h.toInt())
		s < 604800 -> distance = "$d " + context.resources.getQuantityString(R.plurals.days, d.toInt())
		s < 3628800 -> distance = "$w " + context.resources.getQuantityString(R.plurals.weeks, w.toInt())
		else -> return sdf.format(Date(ts))
	}
	return context.getString(R.string.ago, distance)
}

fun formatTimestampToLiteralMonthDate(ts: Long?): String = try {
	val date = sdfLiteralMonthDate.format(Date(ts!!))
	// Uppercases the character after the first space, the month's first letter; a null ts or any
	// failure yields an empty string.
	date.substring(0, date.indexOf(" ")+1) + date.substring(date.indexOf(" ")+1, date.indexOf(" ")+2).uppercase() + date.substring(date.indexOf(" ")+2)
} catch (e: Exception) {
	e.printStackTrace()
	""
}

/**
 * A null or unparsable string returns null after printing the stack trace.
 */
fun getDateTime(date: String?): Long? = try {
	val date = serverSdf.parse(date)
	date.time
} catch (e: Exception) {
	null.also { e.printStackTrace() }
}
