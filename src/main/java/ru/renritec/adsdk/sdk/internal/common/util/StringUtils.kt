/*
 * Trims a string and returns null if only whitespace remains.
 */
package ru.renritec.adsdk.sdk.internal.common.util

internal fun String.takePayload(): String? {
    val trimmed = this.trim()
    return trimmed.ifBlank { null }
}
