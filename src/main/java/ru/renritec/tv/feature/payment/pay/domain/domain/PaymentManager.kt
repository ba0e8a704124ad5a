/*
 * Contract for creating a payment and following its progress, with each outcome delivered through
 * payEventsFlow.
 */
package ru.renritec.tv.feature.payment.pay.domain.domain

import kotlinx.coroutines.flow.Flow

interface PaymentManager {

    fun payEventsFlow(): Flow<PayEvent>

    suspend fun createAndStartTrackingPayment(
        tariffCode: String,
        type: String,
        paymentMethodId: String? = null,
    )
}
