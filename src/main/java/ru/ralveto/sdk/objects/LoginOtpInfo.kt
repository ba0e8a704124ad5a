/*
 * Immutable value holder of a status, a wait in seconds and two string ids.
 */
package ru.ralveto.sdk.objects

data class LoginOtpInfo(
    val status: String,
    val waitSeconds: Int,
    val smsId: String,
    val otpSid: String
)
