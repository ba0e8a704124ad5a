/*
 * Starts a video download on the IO dispatcher. Metadata is saved first; then, unless a download
 * for the id already exists, a media item with no subtitle configurations is passed to the
 * download manager. The call then suspends until the downloads list shows a non-failed entry for
 * that id. On cancellation, a download that never appeared is rolled back along with its metadata,
 * and the cancellation is rethrown; storage errors become LowStorageException and any other
 * exception becomes UnknownException.
 */
package ru.renritec.player.downloadmanager.domain

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mediaitem.createMediaItem
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.domain.model.exceptions.VideoMetadataException
import ru.renritec.player.offline.core.PlayerDownloadException
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.utils.extractVideoId
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Юзкейс запуска скачивания видео(в том числе и сохранения его метаданных)
 */
internal class StartDownloadingUseCase(
    private val saveMetadataUseCase: SaveMetadataUseCase,
    private val deleteMetadataUseCase: DeleteMetadataUseCase,
    private val playerDownloadManager: PlayerDownloadManager
) : suspend (String, PlayInfo.Video, PlayOptions.Video) -> Unit {
    /**
     * Запускает скачивание видео
     * @param videoId Ид видео
     * @param playInfo Данные видео для его скачивания
     * @param playOptions Опции воспроизведения
     */
    override suspend operator fun invoke(
        videoId: String,
        playInfo: PlayInfo.Video,
        playOptions: PlayOptions.Video
    ) {
        return withContext(Dispatchers.IO) {
            try {
                // сохраняем метаданные видео
                saveMetadataUseCase(videoId, playInfo, playOptions).getOrThrow()
                // Metadata is saved before this check, so it also happens for a video that is
                // already downloading, and the call then returns without waiting.
                if (playerDownloadManager.hasDownload(videoId)) {
                    return@withContext
                }
                val mediaItem = createMediaItem(playOptions, videoId)
                    .buildUpon()
                    .setSubtitleConfigurations(emptyList())
                    .build()
                // After this, suspend until a matching entry is listed; a failed entry for this id
                // does not end the wait.
                playerDownloadManager.startDownload(videoId, mediaItem)
                // ждём, пока закачка видео появится в списке и не будет в состоянии ошибки
                playerDownloadManager.downloads().first { list ->
                    list.any { extractVideoId(it.id) == videoId && !it.state().isFailed }
                }
            } catch (e: CancellationException) {
                // NonCancellable lets the rollback's suspending calls run even though this
                // coroutine is already cancelled.
                withContext(NonCancellable) {
                    // при отмене откатываем начатое: если закачка видео так и не появилась,
                    // удаляем её и сохранённые метаданные
                    val content =
                        playerDownloadManager.downloads().value.find { extractVideoId(it.id) == videoId }
                    // If the download already appeared, both it and its metadata are kept.
                    if (content == null) {
                        playerDownloadManager.removeDownload(id = videoId, stopOnly = false)
                        // runCatching keeps a metadata deletion failure from replacing the
                        // cancellation rethrown below.
                        runCatching { deleteMetadataUseCase.deleteMetadata(videoId, false) }
                    }
                }
                // Rethrown unwrapped because this catch comes before the general Exception
                // handler.
                throw e
            } catch (e: PlayerDownloadException.LowStorageException) {
                throw RenritecVideoDownloadManager.StartDownloadException.LowStorageException()
            } catch (e: VideoMetadataException.OutOfMemoryException) {
                // Storage shortage while saving metadata maps to the same public exception as low
                // storage during download.
                throw RenritecVideoDownloadManager.StartDownloadException.LowStorageException()
            } catch (e: Exception) {
                throw RenritecVideoDownloadManager.StartDownloadException.UnknownException(e)
            }
        }
    }
}
