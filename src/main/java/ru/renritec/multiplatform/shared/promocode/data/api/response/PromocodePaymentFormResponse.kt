/*
 * Holds a payment form payload decoded with kotlinx.serialization, including a list of advantage
 * icon entries.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error.
 */
@Serializable
internal data class PromocodePaymentFormResponse(
    val productName: String? = null,
    val logo: String? = null,
    val advantageIcons: List<PromocodeAdvantageIconResponse>? = null,
    val offerDescription: String? = null,
    val descriptionPay: String? = null,
    val legalInfoBlock: String? = null,
    val linksUserAgreement: String? = null,
    val personalDataLink: String? = null,
)
