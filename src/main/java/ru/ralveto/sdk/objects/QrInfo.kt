/*
 * Immutable pair of a link string and an integer expiry, compared by value.
 */
package ru.ralveto.sdk.objects

data class QrInfo(
    val qrLink: String,
    val expiresIn: Int
)
