package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PaymentMethodsApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createPaymentMethodsApi(ktorfit: Ktorfit, requestExecutor: RequestExecutor): PaymentMethodsApi = ktorfit.create(PaymentMethodsApi::class, requestExecutor)
