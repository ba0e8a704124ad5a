package ru.renritec.player.downloadmanager

/**
 * Обрабатывает результат операции удаления и показывает соответствующее уведомление.
 *
 * При неудачном удалении показывается ошибка.
 * При полном удалении проверяется, все ли видео удалены успешно.
 */
internal fun RenritecVideoDownloadManagerImpl.handleDeletionResult(
    result: RenritecVideoDownloadManager.DeleteResult,
) {
    // Other result types show no notification.
    when (result) {
        is RenritecVideoDownloadManager.DeleteResult.Failed -> {
            popupNotificationManager.showAlertNotification(
                getString(R.string.renritec_video_download_manager_failed_video_deletion)
            )
        }
        is RenritecVideoDownloadManager.DeleteResult.AllRemoved -> {
            // The second value of each pair is a per-video success flag, and one false shows the
            // failure alert. An empty list passes all() and shows success.
            if (result.videos.all { it.second }) {
                popupNotificationManager.showNotification(
                    getString(R.string.renritec_video_download_manager_success_all_videos_deletion)
                )
            } else {
                popupNotificationManager.showAlertNotification(
                    getString(R.string.renritec_video_download_manager_failed_video_deletion)
                )
            }
        }
        else -> Unit
    }
}
