package ru.renritec.multiplatform.shared.video.reactions.datasourse

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [VideoReactionsDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
fun createVideoReactionsDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): VideoReactionsDataSource = ktorfit.create(VideoReactionsDataSource::class, requestExecutor)
