package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * Carries a phone number and its OTP code under the phone and otp keys.
 */
data class BindPhoneConfirmOtpRequestBody(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("otp")
    private val otp: String
)
