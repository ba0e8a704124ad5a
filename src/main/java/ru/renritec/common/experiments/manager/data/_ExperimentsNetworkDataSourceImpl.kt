package ru.renritec.common.experiments.manager.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [ExperimentsNetworkDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createExperimentsNetworkDataSource(requestExecutor: RequestExecutor): ExperimentsNetworkDataSource = create(ExperimentsNetworkDataSource::class, requestExecutor)
