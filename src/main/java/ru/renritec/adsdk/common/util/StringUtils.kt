/*
 * Trims the string and returns it, or null when only whitespace or nothing remains.
 */
package ru.renritec.adsdk.common.util

fun String.takePayload(): String? {
    val value = this.trim()

    return if (value.isNotBlank()) {
        value
    } else {
        null
    }
}
