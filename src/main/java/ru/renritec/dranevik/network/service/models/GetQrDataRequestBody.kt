package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * Body carrying only the client_id string used to request QR data.
 */
data class GetQrDataRequestBody(
    @SerializedName("client_id")
    private val clientId: String
)
