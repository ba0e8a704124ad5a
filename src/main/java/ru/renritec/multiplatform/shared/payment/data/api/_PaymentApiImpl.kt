package ru.renritec.multiplatform.shared.payment.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PaymentApi] from its request annotations; the requests go through [RequestExecutor].
 */
fun Ktorfit.createPaymentApi(requestExecutor: RequestExecutor): PaymentApi = create(PaymentApi::class, requestExecutor)
