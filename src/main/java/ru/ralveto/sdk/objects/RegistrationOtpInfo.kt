/*
 * Immutable holder of four string ids and a wait that defaults to 60.
 */
package ru.ralveto.sdk.objects

data class RegistrationOtpInfo(
        val id: String,
        val phone: String,
        val smsId: String,
        val otpSid: String,
        val waitSeconds: Int = 60
)
