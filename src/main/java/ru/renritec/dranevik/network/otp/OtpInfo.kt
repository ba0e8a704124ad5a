/*
 * Holds OTP timing read from JSON by Gson; timeLeft is transient, so Gson skips it.
 */
package ru.renritec.dranevik.network.otp

import com.google.gson.annotations.SerializedName
import java.util.Date

data class OtpInfo(
    @SerializedName(value = "created")
    private val created: Date? = null,
    @SerializedName(value = "period")
    val period: Int,
    @Transient
    val timeLeft: Int? = null
)
