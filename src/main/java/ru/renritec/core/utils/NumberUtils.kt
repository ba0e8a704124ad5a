/*
 * Formats a byte count as a short string in Russian units, with at most one decimal digit.
 */
package ru.renritec.core.utils

import android.annotation.SuppressLint
import java.text.DecimalFormat
import kotlin.math.pow

@SuppressLint("DefaultLocale")
fun Long.convertDownloadedBytesToHumanStr(defaultValue: Long = 0L): String {
    // Negative counts print the default value instead of this value.
    if (this < 0) return "$defaultValue Б"
    
    return when (val bytes = toDouble()) {
        in 0.0..1023.9 -> "$this Б"
        else -> {
            // The exponent picks the unit: for 1536 bytes exp is 1, so the result is 1536 / 1024 =
            // 1.5 with the first letter, giving "1,5 КБ" or "1.5 КБ" depending on the locale.
            val exp = (Math.log(bytes) / Math.log(1024.0)).toInt()
            val pre = "КМГТПЭ"[exp - 1] + "Б"
            val quantity = DecimalFormat("#.#").format(bytes / 1024.0.pow(exp))
            "$quantity $pre"
        }
    }
}
