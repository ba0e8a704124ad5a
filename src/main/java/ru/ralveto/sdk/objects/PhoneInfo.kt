/*
 * Immutable set of seven boolean flags, with value equality, copy and toString generated.
 */
package ru.ralveto.sdk.objects

data class PhoneInfo(
    val success: Boolean,
    val inactive: Boolean,
    val tos: Boolean,
    val has_password: Boolean,
    val accept_targeting: Boolean,
    val deleted: Boolean,
    val has_reset_password: Boolean
)
