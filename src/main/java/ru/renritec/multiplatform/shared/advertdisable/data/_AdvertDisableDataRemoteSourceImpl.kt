package ru.renritec.multiplatform.shared.advertdisable.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [AdvertDisableDataRemoteSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createAdvertDisableDataRemoteSource(requestExecutor: RequestExecutor): AdvertDisableDataRemoteSource =
    create(AdvertDisableDataRemoteSource::class, requestExecutor)
