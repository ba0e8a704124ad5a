package ru.renritec.communicationpopup.base.data

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create

/**
 * Implements [UserCommunicationPopupApi] from its request annotations; the requests go through [RequestExecutor].
 */
internal fun Ktorfit.createUserCommunicationPopupApi(requestExecutor: RequestExecutor): UserCommunicationPopupApi = create(UserCommunicationPopupApi::class, requestExecutor)
