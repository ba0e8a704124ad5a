/*
 * Holds a reply that Gson fills from five JSON keys: two codes, a verification address, an
 * interval and an expiry.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class GetQrDataResponseModel(
    @SerializedName("device_code")
    val deviceCode: String,

    @SerializedName("user_code")
    val userCode: String,

    @SerializedName("verification_uri")
    val verificationUrl: String,

    @SerializedName("interval")
    val interval: Long,

    @SerializedName("expires_in")
    val expiresIn: Long
)
