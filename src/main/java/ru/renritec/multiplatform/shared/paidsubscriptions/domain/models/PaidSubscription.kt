/*
 * Immutable record of one paid subscription: display text, image URL, active flag and optional
 * expiry strings.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

data class PaidSubscription (
    val code: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val isActive: Boolean,
    val endTime: String?,
    val billingPeriodExpired: String?,
    val subscriptionInfo: String,
)
