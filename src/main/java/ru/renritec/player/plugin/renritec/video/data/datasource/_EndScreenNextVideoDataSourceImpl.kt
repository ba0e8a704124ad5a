package ru.renritec.player.plugin.renritec.video.data.datasource

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [EndScreenNextVideoDataSource] from its request annotations; the requests go through [networkClient].
 */
internal fun createEndScreenNextVideoDataSource(ktorfit: Ktorfit, networkClient: RequestExecutor): EndScreenNextVideoDataSource =
    ktorfit.create(EndScreenNextVideoDataSource::class, networkClient)
