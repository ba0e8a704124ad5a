package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

/**
 * Has no properties of its own and only groups the nested response types, so it decodes from any
 * JSON object.
 */
@Serializable
public class PaidSubscriptionsResponseV5 {
    @Serializable
    public class PaidSubscriptionsInfo {
        /**
         * Every field defaults to null, so a tariff with missing keys still decodes and callers
         * must handle each null. As a plain class, two tariffs compare equal only when they are
         * the same instance.
         */
        @Serializable
        public class Tariff(
            public val offerButtonText: OfferButtonText? = null,
            public val paymentValue: Int? = null,
            public val headerPaymentValue: String? = null,
            public val logoSubstring: String? = null,
            public val durationTariff: String? = null,
            public val landingMonthPrice: String? = null,
            public val tariffCode: String? = null,
            public val sort: Int? = null,
            public val commentPrice: String? = null,
            public val images: List<ImageTariff>? = null,
            public val conditions: List<Condition>? = null,
            public val discount: String? = null,
            public val mainPrice: MainPrice? = null,
            public val trial: Trial? = null,
            public val descriptionFull: String? = null,
        )

        /**
         * Unlike Tariff, this is a data class, so equality compares every field.
         */
        @Serializable
        public data class SubscriptionInfo(
            public val billingPeriodExpired: String? = null,
            public val endTime: String? = null,
            public val type: String? = null,
            public val isPromo: Boolean? = null,
            public val nextPaymentValue: Float? = null,
            public val hadTrial: Boolean? = null,
            public val displayInfo: DisplayInfo? = null,
        ) {
            @Serializable
            public data class DisplayInfo(
                public val cancel: Boolean? = null,
                public val description: String? = null,
                public val recover: Boolean? = null,
                public val statusName: String? = null,
            )
        }
    }
}
