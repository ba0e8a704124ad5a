package ru.renritec.core.utils

import kotlin.math.abs

fun formatTimeForPlayer(timeInMills: Long): String { // TODO test
    // Values down to -500 ms get no prefix, so -400 prints "00:00".
    val isNegative = timeInMills < -500
    val negativePrefix = if (isNegative) "- " else ""
    // Division truncates toward zero: 3_725_999 prints "1:02:05", -65_000 prints "- 01:05".
    val seconds = abs(timeInMills / 1000) // не учитываем милисекунды
    val hours = seconds / 60 / 60
    val minutes = seconds / 60 % 60
    val sec = seconds % 60
    return when {
        hours > 0 -> String.format(negativePrefix + "$hours:%02d:%02d", minutes, sec)
        else -> String.format(negativePrefix + "%02d:%02d", minutes, sec)
    }
}

/** The current calendar year of the device's clock. */
fun getCurrentYear(): Int = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
