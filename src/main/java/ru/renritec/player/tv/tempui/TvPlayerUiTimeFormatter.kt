/*
 * Formats a millisecond duration for the player UI as zero-padded mm:ss, or as hh:mm:ss once it
 * reaches one hour.
 */
package ru.renritec.player.tv.tempui

import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

internal object TvPlayerUiTimeFormatter : PlayerUiTimeFormatter {

    override fun format(timeMillis: Long): String {
        // Integer division drops leftover milliseconds, so 125999 ms becomes 125 s and prints as
        // 02:05.
        val totalSeconds = (timeMillis / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        if (hours == 0) {
            return StringBuilder(5).append(mapWithZero(minutes))
                .append(':')
                .append(mapWithZero(seconds))
                .toString()
        }

        // For example, 3725000 ms is 3725 s, which is 1 h 2 min 5 s and prints as 01:02:05.
        return StringBuilder(8)
            .append(mapWithZero(hours))
            .append(':')
            .append(mapWithZero(minutes))
            .append(':')
            .append(mapWithZero(seconds))
            .toString()
    }

    /**
     * Pads single digits to two places; values of 10 or more, such as 100 hours, print unchanged.
     */
    fun mapWithZero(value: Int): String = if (value < 10) "0$value" else value.toString()
}
