package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * A paid subscription's type (written from its callers): code is the subscription type the API
 * sends in subscription info, productCode the product bought for it. Unknown codes map to NONE.
 */
enum class SubscriptionType(val code: String, val productCode: String) {
    NONE("none", ""),
    RENRITEC("renritec", "RENRITEC"),
}
