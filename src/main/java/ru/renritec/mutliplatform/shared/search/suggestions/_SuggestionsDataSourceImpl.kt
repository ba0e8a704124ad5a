package ru.renritec.mutliplatform.shared.search.suggestions

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [SuggestionsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun createSuggestionsDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): SuggestionsDataSource = ktorfit.create(SuggestionsDataSource::class, requestExecutor)
