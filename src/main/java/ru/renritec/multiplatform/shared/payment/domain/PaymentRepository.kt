/*
 * Contract for payment operations: creating a payment and returning its id as a Result, and
 * querying a payment's status by that id.
 */
package ru.renritec.multiplatform.shared.payment.domain

import ru.renritec.multiplatform.shared.payment.models.PayStatus

interface PaymentRepository {

    suspend fun createAndGetPaymentId(tariffCode : String,
                                      paymentMethodId : String?,
                                      type: String,
                                      shopId: String): Result<String>

    suspend fun getPaymentStatus(paymentId : String): Result<PayStatus>
}
