package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

@Serializable
class PaidSubscriptionsResponseV5 {

    /**
     * Also has no properties; it only scopes Tariff.
     */
    @Serializable
    class PaidSubscriptionsInfo {

        // Only mainPrice is required when deserializing; every other field defaults to null.
        @Serializable
        data class Tariff(
            val offerButtonText: OfferButtonText? = null,
            val paymentValue: Int? = null,
            val headerPaymentValue: String? = null,
            val logoSubstring: String? = null,
            val durationTariff: String? = null,
            val landingMonthPrice: String? = null,
            val tariffCode: String? = null,
            val sort: Int? = null,
            val commentPrice: String? = null,
            val images: List<ImageTariff>? = null,
            val conditions: List<Condition>? = null,
            val discount: String? = null,
            val mainPrice: MainPrice,
            val trial: Trial? = null,
            val descriptionFull: String? = null,
        )
    }
}
