package ru.renritec.multiplatform.shared.video.serialcontent.data.source

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [SerialContentDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
fun createSerialContentDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): SerialContentDataSource = ktorfit.create(SerialContentDataSource::class, requestExecutor)
