/*
 * Request body that Gson writes with the keys phone, agreements, send_method and captcha.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod

/**
 * Gson writes agreements as a nested value, and writes otpMethodType under the key send_method.
 */
data class RegisterPhoneRequestBody(
    @SerializedName("phone")
    private val phone: String,

    @SerializedName("agreements")
    private val agreements: Agreements,

    @SerializedName("send_method")
    private val otpMethodType: OtpPhoneSendMethod,

    @SerializedName("captcha")
    private val captcha: String?
)
