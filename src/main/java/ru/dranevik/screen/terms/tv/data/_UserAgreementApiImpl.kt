package ru.dranevik.screen.terms.tv.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [UserAgreementApi] from its request annotations; the requests go through [RequestExecutor].
 */
fun Ktorfit.createUserAgreementApi(requestExecutor: RequestExecutor): UserAgreementApi = create(UserAgreementApi::class, requestExecutor)
