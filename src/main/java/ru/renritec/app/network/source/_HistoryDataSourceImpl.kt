package ru.renritec.app.network.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [HistoryDataSource] from its request annotations; the requests go through [networkClient].
 */
fun createHistoryDataSource(ktorfitClient: Ktorfit, networkClient: RequestExecutor): HistoryDataSource =
    ktorfitClient.create(HistoryDataSource::class, networkClient)
