/*
 * Models a payment-status JSON reply for kotlinx.serialization: a result holds the status, an
 * optional confirmation step and popup content with info rows and buttons. Every field is nullable
 * and defaults to null, so a missing key decodes as null instead of failing.
 */
package ru.renritec.multiplatform.shared.payment.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayStatusResponseV4(
    val result: PayStatusInfoV4? = null,
) {
    @Serializable
    data class PayStatusInfoV4(
        @SerialName("paymentStatus")
        val status: String? = null,
        val confirmation: Confirmation? = null,
        val popupInfo: PopupInfo? = null,
    )

    @Serializable
    data class Confirmation(
        val confirmationUrl: String? = null,
        val confirmationData: String? = null,
        val deeplink: String? = null,
        val returnUrl: String? = null,
        val type: String? = null,
    )

    @Serializable
    data class PopupInfo(
        val title: String? = null,
        val additionalInfo: List<Additional>? = null,
        val buttonTexts: List<Button>? = null,
    )

    @Serializable
    data class Additional(val logo: String? = null, val description: String? = null)

    @Serializable
    data class Button(val description: String? = null, val url: String? = null)
}
