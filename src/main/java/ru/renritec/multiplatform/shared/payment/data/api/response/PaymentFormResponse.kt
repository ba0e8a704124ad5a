/*
 * Wraps one optional result; an absent result key decodes to null.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentFormResponse(
    val result: PaymentFormResultResponse? = null,
)
