/*
 * Models a payment status reply for kotlinx.serialization; the JSON key "results" fills the result
 * property.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PayStatusResponse(
    @SerialName("results")
    val result: Results,
) {
    @Serializable
    public data class Confirmation(
        val confirmationData: String = "",
        val type: String,
    )

    /**
     * Decoding still succeeds without confirmation, which becomes null, or without
     * confirmationData, which becomes an empty string.
     */
    @Serializable
    public data class Results(
        val confirmation: Confirmation? = null,
        val createdAt: String,
        val id: String,
        val status: String,
    )
}
