package ru.renritec.player.downloadmanager

import kotlin.jvm.internal.Ref
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser

/**
 * Обновляет [lastAuthorizedUserId] для отслеживания авторизации.
 *
 * При установленном пользователе сохраняется его id.
 */
internal fun RenritecVideoDownloadManagerImpl.updateLastAuthorizedUserId(
    user: AuthorizedUser?,
    lastAuthorizedUserId: Ref.LongRef,
) {
    // A null user (logout) keeps the previous id, so a later stop still targets the owner of the
    // downloads.
    if (user != null) {
        lastAuthorizedUserId.element = user.userId
    }
}
