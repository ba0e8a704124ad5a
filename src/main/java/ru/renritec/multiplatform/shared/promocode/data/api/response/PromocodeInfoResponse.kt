/*
 * Describes a promocode's details decoded through kotlinx.serialization, including nested tariff
 * and payment-form responses.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any key is missing from the
 * input.
 */
@Serializable
internal data class PromocodeInfoResponse(
    val promocode: String? = null,
    val type: String? = null,
    val productCode: String? = null,
    val tariff: PromocodeTariffResponse? = null,
    val paymentForm: PromocodePaymentFormResponse? = null,
)
