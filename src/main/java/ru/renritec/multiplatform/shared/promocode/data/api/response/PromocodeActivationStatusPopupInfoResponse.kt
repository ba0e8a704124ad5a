/*
 * Models a promocode activation status popup: a title, button texts and additional info entries.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * additionalInfo defaults to null, so payloads that omit it still decode.
 */
@Serializable
data class PromocodeActivationStatusPopupInfoResponse(
    @SerialName("title")
    val title: String?,
    @SerialName("additionalInfo")
    val additionalInfo: List<PromocodeActivationStatusAdditionalInfoResponse>? = null,
    @SerialName("buttonTexts")
    val buttonTexts: List<PromocodeActivationStatusButtonTextResponse>?,
)
