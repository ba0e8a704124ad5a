/*
 * Turns milliseconds into display text: a timestamp becomes a local date and time, and any other
 * value becomes a duration in days, hours, minutes and seconds.
 */
package ru.renritec.player.plugin.renritec.tv.stub.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import ru.renritec.player.plugin.renritec.stub.utils.StubTimeFormatter

class TvStubTimeFormatter : StubTimeFormatter {
    /**
     * Created on first use, then reused by every timestamp call on this instance.
     */
    val sdf by lazy {
        SimpleDateFormat("dd : MM : yyyy HH : mm", Locale.getDefault())
    }

    override fun format(prefix: String, millis: Long, isTimestamp: Boolean): String {
        return if (isTimestamp) {
            // Any exception during formatting yields an empty string.
            runCatching {
                Calendar.getInstance(TimeZone.getDefault()).apply {
                    timeInMillis = millis
                }.let { millisDt ->
                    val dateString = sdf.format(millisDt.time)
                    dateString
                }
            }.getOrNull().orEmpty()
        } else {
            val seconds = millis / 1000
            // Integer division drops sub-second parts: 90061000 ms gives 90061 s, then 1 day, 1
            // hour, 1 minute and 1 second.
            val day = seconds / (24 * 3600)
            val leftSecDay = seconds - (day * (24 * 3600))

            val hours = leftSecDay / (60 * 60)
            val leftSecHours = leftSecDay - (hours * (60 * 60))

            val minutes = leftSecHours / 60
            val leftSec = leftSecHours % 60
            // Leading zero units are left out, so 61000 ms prints "01 : 01".
            when {
                day > 0 -> String.format("%02d : %02d : %02d : %02d", day, hours, minutes, leftSec)
                hours > 0 -> String.format("%02d : %02d : %02d", hours, minutes, leftSec)
                minutes > 0 -> String.format("%02d : %02d", minutes, leftSec)
                else -> String.format("%02d", leftSec)
            }
        }
    }
}
