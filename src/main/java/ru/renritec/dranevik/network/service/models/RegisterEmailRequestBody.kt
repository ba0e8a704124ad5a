/*
 * Request body with an email, a nested agreements object and an optional captcha.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class RegisterEmailRequestBody(
    @SerializedName("email")
    private val email: String,

    @SerializedName("agreements")
    private val agreements: Agreements,

    @SerializedName("captcha")
    private val captcha: String?
)
