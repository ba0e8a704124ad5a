package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [VideoProgressRemoteApi] from its request annotations; the requests go through [RequestExecutor].
 */
fun createVideoProgressRemoteApi(ktorfit: Ktorfit, requestExecutor: RequestExecutor): VideoProgressRemoteApi = ktorfit.create(VideoProgressRemoteApi::class, requestExecutor)
