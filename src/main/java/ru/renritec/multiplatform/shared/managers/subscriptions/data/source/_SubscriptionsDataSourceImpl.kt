package ru.renritec.multiplatform.shared.managers.subscriptions.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [SubscriptionsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createSubscriptionsDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): SubscriptionsDataSource = ktorfit.create(SubscriptionsDataSource::class, requestExecutor)
