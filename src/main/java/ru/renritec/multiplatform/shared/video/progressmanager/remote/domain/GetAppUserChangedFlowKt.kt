@file:JvmName("GetAppUserChangedFlowKt")

package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager

/**
 * Интерактор, который возвращает Flow с информацией о смене пользователя
 */
fun GetAppUserChangedFlow(
    authorizationManager: AuthorizationManager,
): GetAppUserChangedFlow {
    // The property is read each time the interactor is invoked, not once at construction.
    return GetAppUserChangedFlow { authorizationManager.onAppUserChanged }
}
