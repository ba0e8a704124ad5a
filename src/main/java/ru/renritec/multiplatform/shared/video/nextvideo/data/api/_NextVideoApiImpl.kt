package ru.renritec.multiplatform.shared.video.nextvideo.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [NextVideoApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createNextVideoApi(requestExecutor: RequestExecutor): NextVideoApi = create(NextVideoApi::class, requestExecutor)
