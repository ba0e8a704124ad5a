/*
 * Holds a promo code check result as two optional parts, its info and its rejection reason; any
 * field missing from the payload decodes as null.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PromocodeResultResponse(
    val promocodeInfo: PromocodeInfoResponse? = null,
    val rejectionReason: PromocodeRejectionReasonResponse? = null,
)
