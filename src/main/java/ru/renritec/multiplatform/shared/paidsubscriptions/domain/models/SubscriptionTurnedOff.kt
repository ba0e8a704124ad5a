/*
 * Holds a vendor user identifier and an end time as raw strings.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

data class SubscriptionTurnedOff(
    private val vendorUserIdentifier: String,
    val endTime: String
)
