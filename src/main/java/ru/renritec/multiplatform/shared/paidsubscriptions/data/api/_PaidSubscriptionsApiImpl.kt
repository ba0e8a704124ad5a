package ru.renritec.multiplatform.shared.paidsubscriptions.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PaidSubscriptionsApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createPaidSubscriptionsApi(ktorfit: Ktorfit, requestExecutor: RequestExecutor): PaidSubscriptionsApi = ktorfit.create(PaidSubscriptionsApi::class, requestExecutor)
