package ru.renritec.multiplatform.shared.authorization.captcha.data.remote

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [TimestampRemoteDataSource] from its request annotations; the requests go through [RequestExecutor].
 */
fun createTimestampRemoteDataSource(ktorfit: Ktorfit, requestExecutor: RequestExecutor): TimestampRemoteDataSource = ktorfit.create(TimestampRemoteDataSource::class, requestExecutor)
