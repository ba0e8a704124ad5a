package ru.renritec.player.downloadmanager

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancelChildren

/**
 * Останавливает загрузки при изменении авторизации.
 *
 * Отменяет дочерние корутины preparingDownloadingScope, освобождает очередь отложенного удаления,
 * останавливает все загрузки и возвращает настройки загрузки к дефолтным.
 */
internal suspend fun RenritecVideoDownloadManagerImpl.stopDownloadsOnAuthorizationChange(
    lastAuthorizedUserId: Ref.LongRef,
) {
    // Отменяем все корутины, запущенные для предварительной загрузки
    preparingDownloadingScope.coroutineContext.cancelChildren()
    // Освобождаем pendingDeleteManager
    pendingDeleteManager.release()
    // Preparation coroutines are cancelled before this, so none still in progress starts a
    // download afterwards. The id is the last known user, kept across logout.
    stopAllDownloadingUseCase(lastAuthorizedUserId.element)
    downloadSettingsRepository.restoreDefaultSettingsForVideoDownload()
}
