/*
 * Serializable body of an asynchronous payment request, holding a confirmation return URL, a
 * payment method, a shop ID and a tariff code, each under the JSON key of the same name.
 */
package ru.renritec.multiplatform.shared.payment.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentAsyncRequest(
    @SerialName("confirmation")
    val confirmation: Confirmation,
    @SerialName("paymentMethod")
    val paymentMethod: PaymentMethod,
    @SerialName("shopId")
    val shopId: String,
    @SerialName("tariffCode")
    val tariffCode: String,
) {
    @Serializable
    data class Confirmation(
        @SerialName("returnUrl")
        val returnUrl: String,
    )

    @Serializable
    data class PaymentMethod(
        @SerialName("type")
        val type: String,
        @SerialName("paymentMethodId")
        val paymentMethodId: String? = null,
        @SerialName("token")
        val token: String? = null,
    )
}
