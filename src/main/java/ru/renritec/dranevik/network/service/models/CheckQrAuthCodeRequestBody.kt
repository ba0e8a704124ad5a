package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * Carries grant_type, client_id and device_code as non-null strings for checking a QR
 * authorization code.
 */
data class CheckQrAuthCodeRequestBody(
    @SerializedName("grant_type")
    private val grantType: String,
    @SerializedName("client_id")
    private val clientId: String,
    @SerializedName("device_code")
    private val deviceCode: String
)
