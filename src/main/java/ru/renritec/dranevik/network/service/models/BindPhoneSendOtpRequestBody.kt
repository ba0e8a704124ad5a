package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod

/**
 * Bind-phone OTP payload; current_phone and send_method may be null, and send_method holds an
 * OtpPhoneSendMethod value.
 */
data class BindPhoneSendOtpRequestBody(
    @SerializedName("current_phone")
    private val currentPhone: String?,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("send_method")
    private val otpMethodType: OtpPhoneSendMethod?
)
