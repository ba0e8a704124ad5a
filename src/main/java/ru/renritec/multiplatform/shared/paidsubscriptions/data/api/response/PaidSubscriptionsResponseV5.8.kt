package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * results stays a raw JsonElement, so its shape is not checked when this wrapper is decoded and
 * must be decoded separately.
 */
@Serializable
internal class PaidSubscriptionsResponseV5(
    private val results: JsonElement,
) {

    /**
     * A missing "tariffs" key decodes to null, and null entries inside the list are accepted.
     */
    @Serializable
    data class PaidSubscriptionsInfo(
        @SerialName("tariffs")
        private val tariffs: List<Tariff?>? = null,
    ) {

        @Serializable
        data class Tariff(
            private val offerButtonText: OfferButtonText? = null,
            private val paymentValue: Int? = null,
            private val headerPaymentValue: String? = null,
            private val logoSubstring: String? = null,
            private val durationTariff: String? = null,
            private val landingMonthPrice: String? = null,
            private val tariffCode: String? = null,
            private val sort: Int? = null,
            private val commentPrice: String? = null,
            private val images: List<ImageTariff?>? = null,
            private val conditions: List<Condition?>? = null,
            private val discount: String? = null,
            // The only field that must be present in the payload.
            private val mainPrice: MainPrice,
            private val trial: Trial? = null,
            private val descriptionFull: String? = null,
        ) {

            @Serializable
            data class ImageTariff(
                @SerialName("dimensions")
                val dimensions: String? = null,
                @SerialName("url")
                val url: String? = null,
            )

            @Serializable
            data class Condition(
                @SerialName("sort")
                val sort: Int? = null,
                @SerialName("text")
                val text: String? = null,
                @SerialName("link")
                val link: String? = null,
            )
        }
    }
}
