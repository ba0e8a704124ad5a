/*
 * Holds one paid subscription's texts, links, status flags and billing values as a value with no
 * logic of its own.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * No field has a default or is nullable, so each of the nineteen values must be given; generated
 * equality and copy cover all of them.
 */
data class PaidSubscriptionNew(
    val productCode: String,
    val productPictureUrl: String,
    val name: String,
    val description: String,
    val descriptionTv: String,
    val isActive: Boolean,
    val linksUserAgreement: String,
    val buttonText: String,
    val buttonSubstring: String,
    val statusName: String,
    val statusNameFull: String,
    val recoverPayInfo: String,
    val cancel: Boolean,
    val billingPeriodExpired:String,
    val nextPaymentValue: Float,
    val endTime: String,
    val recover: Boolean,
    val amount: String,
    val tariffCode: String,
)
