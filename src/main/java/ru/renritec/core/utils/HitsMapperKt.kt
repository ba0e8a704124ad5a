/*
 * Turns view counts into short Russian strings with thousand, million and billion suffixes, and
 * wraps them in plural-aware resource text for full labels.
 */
package ru.renritec.core.utils

import android.content.Context
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToLong
import ru.renritec.core.R

/**
 * Строка типа 1,2 млн, 5 тыс., 2 млрд
 * Для TV
 */
fun hitsToStringTv(hits: Long) = if (hits <= 0) null else hitsToString(hits)

/**
 * Below 10 units of a suffix, one decimal is kept; from 10 up, the value is rounded to a whole
 * number. For example, 9949 gives 9.9 тыс. and 9950 gives 10 тыс., with the decimal separator
 * taken from the default locale.
 */
fun hitsToString(hits: Long): String? {
    val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.HALF_UP }

    return when {
        hits < 0L -> null
        hits < 1000L -> hits.toString()
        hits < 9950L -> format.format(hits / 1000.0) + " тыс."
        // The bound is 999500, so 999499 shows as 999 тыс. and 999500 moves on to become 1 млн.
        hits < (999.5 * 1000).toLong() -> (hits / 1000.0).roundToLong().toString() + " тыс."
        hits < (9.5 * 1000 * 1000).toLong() -> format.format(hits / (1000.0 * 1000.0)) + " млн"
        hits < (999.5 * 1000 * 1000).toLong() -> (hits / (1000.0 * 1000.0)).roundToLong().toString() + " млн"
        hits < Long.MAX_VALUE -> format.format(hits / (1000.0 * 1000.0 * 1000.0)) + " млрд"
        else -> hits.toString()
    }
}

/**
 * Zero and negative counts give null; below 1000 the plural form is picked from the count itself,
 * so toInt cannot overflow.
 */
fun hitsToFullString(context: Context, hits: Long): String? {
    if (hits <= 0) return null
    if (hits < 1000) {
        val hitsString = hitsToString(hits)
        val hitsWord = context.resources.getQuantityString(R.plurals.viewers_number, hits.toInt())

        return context.resources.getString(R.string.viewers_count_title_lower_1000, hitsString, hitsWord)
    }

    return context.resources.getString(R.string.viewers_count_title, hitsToString(hits))
}
