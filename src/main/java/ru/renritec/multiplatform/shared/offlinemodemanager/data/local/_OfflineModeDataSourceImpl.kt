package ru.renritec.multiplatform.shared.offlinemodemanager.data.local

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [OfflineModeDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createOfflineModeDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): OfflineModeDataSource = ktorfit.create(OfflineModeDataSource::class, requestExecutor)
