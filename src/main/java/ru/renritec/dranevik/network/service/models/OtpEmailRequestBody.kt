/*
 * Request body holding an email and an optional captcha, which Gson writes out as JSON.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class OtpEmailRequestBody(
    @SerializedName("email")
    private val email: String,

    @SerializedName("captcha")
    private val captcha: String?
)
