/*
 * Pairs a list of loaded cards with a flag that marks a failed load.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.models

import kotlinx.collections.immutable.ImmutableList

data class PaymentMethodResponse(
    val isError: Boolean,
    val cards: ImmutableList<PaymentCard>,
)
