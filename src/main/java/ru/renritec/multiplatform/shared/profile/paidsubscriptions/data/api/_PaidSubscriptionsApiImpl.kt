package ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PaidSubscriptionsApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createPaidSubscriptionsApi(requestExecutor: RequestExecutor): PaidSubscriptionsApi = create(PaidSubscriptionsApi::class, requestExecutor)
