/*
 * Formats a millisecond duration as mm:ss, or hh:mm:ss from one hour up.
 */
package ru.renritec.player.ui.utils.time

import java.util.concurrent.TimeUnit

import kotlin.collections.listOfNotNull

private typealias TimeFormatter = PlayerUiTimeFormatter

fun interface PlayerUiTimeFormatter {

    fun format(timeMillis: Long): String

    companion object {

        val DEFAULT = TimeFormatter { timeMillis: Long ->
            val hours = TimeUnit.MILLISECONDS.toHours(timeMillis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis)
            val withHours: Boolean = hours > 0

            // Minutes and seconds are remainders. Example: 3,725,000 ms gives 1 h, 62 total
            // minutes minus 60 for 2, then 5 s, so "01:02:05".
            val values =
                listOfNotNull(hours.takeIf { withHours }, minutes - TimeUnit.HOURS.toMinutes(hours), TimeUnit.MILLISECONDS.toSeconds(timeMillis) - TimeUnit.MINUTES.toSeconds(minutes))

            // This adds one %02d for each value in the list.
            val stringPattern: String = (if (withHours) "%02d:" else "") + "%02d:%02d"

            String.format(stringPattern, *values.toTypedArray())
        }

    }

}
