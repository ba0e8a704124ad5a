package ru.renritec.player.playoptionsprovider.internal

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [PlayOptionsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createPlayOptionsDataSource(requestExecutor: RequestExecutor): PlayOptionsDataSource =
    create(PlayOptionsDataSource::class, requestExecutor)
