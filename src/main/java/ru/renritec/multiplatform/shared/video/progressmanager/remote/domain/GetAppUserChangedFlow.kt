package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser

/**
 * Подпись интерактора, который возвращает Flow с информацией о смене пользователя
 */
fun interface GetAppUserChangedFlow: () -> Flow<AuthorizedUser?>
