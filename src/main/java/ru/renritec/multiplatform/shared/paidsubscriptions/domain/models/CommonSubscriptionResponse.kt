/*
 * Deserializes a JSON response holding an optional list of subscriptions, each reducible to a
 * ShortSubscriptionInfo.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ShortSubscriptionInfo

@Serializable
data class CommonSubscriptionResponse(
    val results: List<CommonSubscription>? = null,
) {
    /**
     * The JSON must include subscription_id, name and product_code; a missing tariff_code becomes
     * null and a missing is_active becomes false.
     */
    @Serializable
    data class CommonSubscription(
        @SerialName("subscription_id")
        val subscriptionId: String,
        val name: String,
        @SerialName("product_code")
        val productCode: String,
        @SerialName("tariff_code")
        val tariffCode: String? = null,
        @SerialName("is_active")
        val isActive: Boolean = false,
    ) {
        /**
         * Keeps only productCode and isActive, passed positionally in that order.
         */
        fun toShortInfo() = ShortSubscriptionInfo(
            productCode,
            isActive,
        )
    }
}
