package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaidSubscriptionsResponseV5 {

    @Serializable
    class PaidSubscriptionsInfo {

        /**
         * mainPrice and trial have no defaults, so a payload missing either key fails to decode
         * instead of yielding a partial tariff.
         */
        @Serializable
        class Tariff(
            val mainPrice: MainPrice,
            val trial: Trial,
        ) {
            @Serializable
            data class MainPrice(
                @SerialName("billingPeriod")
                val billingPeriod: Int? = null,
                @SerialName("billingPeriodTime")
                val billingPeriodTime: String? = null,
                @SerialName("price")
                val price: Int? = null,
                @SerialName("monthPrice")
                val monthPrice: String? = null,
            )

            @Serializable
            data class OfferButtonText(
                @SerialName("mainPrice")
                val mainPrice: String? = null,
                @SerialName("buttonText")
                val buttonText: String? = null,
                @SerialName("buttonSubstring")
                val buttonSubstring: String? = null,
                @SerialName("complex")
                val complex: List<String>? = null,
                @SerialName("trial")
                val trial: String? = null,
            )
        }
    }
}
