/*
 * Turns a view count into short Russian counter text, and through string resources into a full
 * viewers phrase. hitsToString picks a band by value: bands just above a unit boundary keep one
 * decimal via roundAndFormatToCounter, and the others round to whole units.
 */
package ru.renritec.multiplatform.shared.video.utils

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider

/**
The possible definitions:
- Short: "999".
- Full: "999 просмотров"
*/
fun hitsToString(hits: Long): String? {
    // Bands end before rounding could reach the next step. For example, 9_949 gives 9.949, which
    // rounds to 9.9 and shows as "9,9 тыс.", while 9_950 falls to the whole-number band as "10
    // тыс.".
    return when (hits) {
        in Long.MIN_VALUE until 0 -> null
        in 0L..<1000L -> hits.toString()
        in 1000L..<9_950L -> "${roundAndFormatToCounter(hits / 1000.0)} тыс."
        in 9_950L..<999_500L -> {
            val readableNumber = hits / 1000.0
            val roundedNumber = readableNumber.roundToLong()
            "$roundedNumber тыс."
        }

        in 999_500L..<9_500_000L -> "${roundAndFormatToCounter(hits / 1_000_000.0)} млн"
        in 9_500_000L..<999_500_000L -> {
            val readableNumber = hits / 1_000_000.0
            val roundedNumber = readableNumber.roundToLong()
            "$roundedNumber млн"
        }

        in 999_500_000..<Long.MAX_VALUE -> "${roundAndFormatToCounter(hits / 1_000_000_000.0)} млрд"
        else -> hits.toString()
    }
}

fun hitsToStringTv(hits: Long, isLive: Boolean? = null, isDvr: Boolean? = null): String? {
    // Returns null for a live stream without DVR, and also for zero or negative counts, which
    // hitsToString would show as "0" or null.
    if (isLive == true && isDvr == false) return null
    if (hits <= 0L) return null
    return hitsToString(hits)
}

fun hitsToFullString(resourcesProvider: ResourcesProvider, hits: Long): String? {
    if (hits <= 0) return null
    // Below 1000 the count itself picks the plural word, so both go into the template; larger
    // counts are already abbreviated and use the other template.
    return if (hits < 1000) {
        val formattedValue = hitsToString(hits).orEmpty()
        resourcesProvider.getString(
            MR.strings.viewers_count_title_lower_1000,
            formattedValue,
            resourcesProvider.getQuantityString(MR.plurals.viewers_number, hits.toInt())
        )
    } else {
        val formattedValue = hitsToString(hits).orEmpty()
        resourcesProvider.getString(
            MR.strings.viewers_count_title,
            formattedValue
        )
    }

}

fun roundAndFormatToCounter(value: Double, decimals: Int = 1): String {
    return value
        .roundToDecimals(decimals)
        .toString()
        .format()
}

fun Double.roundToDecimals(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    // For example, 9.949 with 1 decimal becomes 99.49, rounds to 99, then 9.9.
    val rounded = (this * multiplier).roundToInt() / multiplier
    return rounded
}

fun String.format(): String {
    // Drops ".0" and turns the decimal point into a comma: "1.0" gives "1" and "1.2" gives "1,2".
    return this.replace(".0", "")
        .replace(".", ",")
}
