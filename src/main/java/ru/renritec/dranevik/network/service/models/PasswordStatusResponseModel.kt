/*
 * Reply parsed by Gson with two flags, read from is_exist and otp_supported.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class PasswordStatusResponseModel(
    @SerializedName("is_exist")
    val isExist: Boolean,

    @SerializedName("otp_supported")
    val isOtpSupported: Boolean
)
