package ru.renritec.multiplatform.shared.video.utils

import kotlin.math.absoluteValue

/**
Number of digits in the timer text.

- If the video lasts less than 1 hour, there will be a timer display in the format `xx:xx`,
for example, `03:07`, `40:07`.
- If the video is longer than 1 hour, the timer display will be dynamic `x:xx:xx`, `xx:xx:xx`,
`xxx:xx:xx` depending on the length of the video, for example, `1:03:07`,
`11:43:07`, `134:10:07`.
 */
fun formatTimeAsPlayerShow(millis: Long): String {
    // Division truncates toward zero, so -1 to -999 ms become zero seconds; the minus appears only
    // below -500 ms, e.g. -700 gives "- 00:00".
    val isBackward = millis < -500
    val totalSeconds = (millis / 1000).absoluteValue

    val hours = totalSeconds / 3600
    // Hours take everything above 59 minutes and are not padded: 3_727_000 ms gives "1:02:07".
    val minutes = (totalSeconds / 60) % minuteInSeconds
    val seconds = totalSeconds % minuteInSeconds

    val formatted = buildString {
        if (isBackward) {
            append(MINUS)
            append(SPACE)
        }
        val isHoursExists = hours > 0
        if (isHoursExists) {
            append(hours)
            append(DIVIDER)
        }
        append(minutes.toPlayerSeparatedPart())
        append(DIVIDER)
        append(seconds.toPlayerSeparatedPart())
    }
    return formatted
}

private fun Long.toPlayerSeparatedPart(): String {
    val number = this.toString()
    return if (number.length == 1) {
        "$ZERO$number"
    } else {
        number
    }
}

private const val minuteInSeconds = 60L
private const val MINUS = '-'
private const val SPACE = ' '
private const val ZERO = '0'
private const val DIVIDER = ':'
