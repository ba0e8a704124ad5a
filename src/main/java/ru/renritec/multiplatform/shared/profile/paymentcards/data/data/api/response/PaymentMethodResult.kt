/*
 * Describes one decoded payment method entry with its card, bank and display details.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so keys missing from the payload decode to null instead of
 * failing.
 */
@Serializable
data class PaymentMethodResult(
    val paymentMethod: PaymentMethod? = null,
    val paymentMethodId: String? = null,
    val isMain: Boolean? = null,
    val issuerName: String? = null,
    val card: Card? = null,
    val sbpOperationId: String? = null,
    val payerBankDetails: PayerBankDetails? = null,
    val bankLogo: BankLogo? = null,
    val cardTypeLogo: CardTypeLogo? = null,
    val backgroundColor: String? = null,
)
