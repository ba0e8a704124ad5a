package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * Email-and-password payload that Gson maps to JSON keys; captcha may be null.
 */
data class AuthEmailRequestBody(
    @SerializedName("email")
    private val email: String,
    @SerializedName("password")
    private val password: String,
    @SerializedName("captcha")
    private val captcha: String?,
)
