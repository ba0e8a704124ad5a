/*
 * Request body that Gson writes as phone, send_method and an optional captcha.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod

/**
 * The property named email is written under the key phone.
 */
data class OtpPhoneRequestBody(
    @SerializedName("phone")
    private val email: String,

    @SerializedName("send_method")
    private val methodType: OtpPhoneSendMethod,

    @SerializedName("captcha")
    private val captcha: String?
)
