package ru.renritec.player.plugin.renritec.stub.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [RenritecStreamInfoDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createRenritecStreamInfoDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): RenritecStreamInfoDataSource =
    ktorfit.create(RenritecStreamInfoDataSource::class, requestExecutor)
