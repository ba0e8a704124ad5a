/*
 * Immutable model of one paid subscription; end time and billing-period expiry may be null.
 */
package ru.renritec.multiplatform.shared.profile.paidsubscriptions.models

public data class PaidSubscription(
    val code: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val isActive: Boolean,
    val endTime: String?,
    val billingPeriodExpired: String?,
    val subscriptionInfo: String,
)
