/*
 * Holds a token string together with a Long value named expiredAt.
 */
package ru.ralveto.sdk.objects

data class AnonymToken(
    val token: String,
    val expiredAt: Long
)
