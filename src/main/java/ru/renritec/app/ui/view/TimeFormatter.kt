/*
 * Formats durations as mm:ss, adding an h: prefix only when hours are above zero; negative input
 * gives "00:00". For example, 3725 seconds gives "1:02:05" and 125 gives "02:05".
 */
package ru.renritec.app.ui.view

fun secToTime(sec: Int): String {
    if (sec < 0) return "00:00"

    val hours = sec / 3600
    val minutes = sec / 60 % 60
    val seconds = sec % 60

    val patternPrefix = if (hours > 0) "$hours:" else ""
    val pattern = "${patternPrefix}%02d:%02d"

    return pattern.format(minutes, seconds)
}

fun millsToTime(mills: Int): String {
    if (mills < 0) return "00:00"

    // A remainder above 500 ms rounds up, so 1501 gives "00:02" and exactly 1500 gives "00:01".
    val millsCorrection = if (mills % 1000 > 500) 1 else 0
    val sec = mills / 1000 + millsCorrection

    val hours = sec / 3600
    val minutes = sec / 60 % 60
    val seconds = sec % 60

    val patternPrefix = if (hours > 0) "$hours:" else ""
    val pattern = "${patternPrefix}%02d:%02d"

    return pattern.format(minutes, seconds)
}

fun Long.millsToTime(): String = millsToTime(this.toInt())
