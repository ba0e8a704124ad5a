/*
 * Decoded promo code activation result; the code is read from the JSON key promoCode, and
 * popupInfo may be omitted, defaulting to null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationStatusResultResponse(
    @SerialName("promoCode")
    val promocode: String?,
    val message: String?,
    val activationStatus: Int?,
    val popupInfo: PromocodeActivationStatusPopupInfoResponse? = null,
)
