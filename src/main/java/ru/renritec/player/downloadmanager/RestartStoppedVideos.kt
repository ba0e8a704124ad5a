/*
 * Resumes stopped downloads asynchronously on the manager scope and returns the launched Job.
 */
package ru.renritec.player.downloadmanager

import kotlinx.coroutines.launch

/**
 * Перезапускает все остановленные загрузки.
 */
internal fun RenritecVideoDownloadManagerImpl.restartStoppedVideos() = scope.launch {
    resumeAllDownloadsUseCase()
}
