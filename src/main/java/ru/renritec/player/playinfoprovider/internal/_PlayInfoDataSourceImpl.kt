package ru.renritec.player.playinfoprovider.internal

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PlayInfoDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createPlayInfoDataSource(requestExecutor: RequestExecutor): PlayInfoDataSource =
    create(PlayInfoDataSource::class, requestExecutor)
