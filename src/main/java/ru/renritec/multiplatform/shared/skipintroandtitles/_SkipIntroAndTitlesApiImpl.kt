package ru.renritec.multiplatform.shared.skipintroandtitles

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [SkipIntroAndTitlesApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createSkipIntroAndTitlesApi(requestExecutor: RequestExecutor): SkipIntroAndTitlesApi = create(SkipIntroAndTitlesApi::class, requestExecutor)
