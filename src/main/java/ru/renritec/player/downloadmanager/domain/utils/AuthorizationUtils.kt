package ru.renritec.player.downloadmanager.domain.utils

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.player.downloadmanager.domain.model.exceptions.CommonMetadataException

/**
 * Функция, которая используется для получения информации об авторизованном [AuthorizedUser].
 * Если юзер не авторизован, будет выброшен соответствующий Exception.
 *
 * @return userId авторизованного пользователя
 */
internal fun AuthorizationManager.getRequiredUserId(): Long {
    // Reads the current auth snapshot without waiting. Either a missing user or a missing userId
    // throws NotAuthorizedException.
    val userId = authorizedUser.value?.userId
        ?: throw CommonMetadataException.NotAuthorizedException()

    return userId
}
