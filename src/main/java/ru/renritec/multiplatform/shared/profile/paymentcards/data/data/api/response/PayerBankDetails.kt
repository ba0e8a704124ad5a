/*
 * Serializable holder of a payer's bank id and BIC; each field decodes to null when absent.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PayerBankDetails(
    val bankId: String? = null,
    val bic: String? = null,
)
