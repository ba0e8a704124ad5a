package ru.renritec.mutliplatform.shared.search.history.datasource.remote

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [SearchHistoryApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createSearchHistoryApi(ktorfit: Ktorfit, requestExecutor: RequestExecutor): SearchHistoryApi = ktorfit.create(SearchHistoryApi::class, requestExecutor)
