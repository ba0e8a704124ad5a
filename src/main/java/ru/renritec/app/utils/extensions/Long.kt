/*
 * Millisecond duration helpers.
 */
package ru.renritec.app.utils.extensions

/**
 * Each field is zero-padded to at least two digits, and hours do not wrap at 24. For example,
 * 3,725,000 ms gives 01, 02 and 05.
 */
fun Long.millisToHourMinSec(): Triple<String, String, String> {
    val hours = this / (1000 * 60 * 60)
    val minutes = (this - hours * (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (this - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000

    return Triple(
        first = (if (hours < 10) "0" else "") + "${hours}",
        second = (if (minutes < 10) "0" else "") + "$minutes",
        third = (if (seconds < 10) "0" else "") + "$seconds"
    )
}

/**
 * Truncates, so 1999 gives 1.
 */
fun Long.millisToSec() = this / 1000
