package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * Phone-and-password counterpart of the email payload, with the same nullable captcha.
 */
data class AuthPhoneRequestBody(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("password")
    private val password: String,
    @SerializedName("captcha")
    private val captcha: String?,
)
