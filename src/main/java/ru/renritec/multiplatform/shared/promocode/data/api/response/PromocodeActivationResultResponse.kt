/*
 * Serializable activation result with a required code and message, a nullable additional code, and
 * a confirmation that defaults to null when absent.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActivationResultResponse(
    val code: Int,
    val additionalCode: Int?,
    val msg: String,
    val confirmation: PromocodeActivationConfirmationResponse? = null,
)
