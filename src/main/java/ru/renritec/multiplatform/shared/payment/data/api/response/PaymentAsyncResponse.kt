/*
 * Models a payment reply whose "results" object must carry paymentId and status strings; decoding
 * fails if either field is missing.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PaymentAsyncResponse(
    @SerialName("results")
    val result: Results,
) {

    @Serializable
    public data class Results(
        val paymentId: String,
        val status: String,
    )
}
