/*
 * Holds the dependencies, two IO coroutine scopes and the map of in-progress playlists that this
 * package's extension functions share, for example when starting, stopping or finishing downloads.
 * A playlist entry is added when its download starts and removed when its last video completes. On
 * an authorization change, only the children of the preparing scope are cancelled; the general
 * scope keeps running.
 */
package ru.renritec.player.downloadmanager

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.player.downloadmanager.data.DownloadSettingsRepository
import ru.renritec.player.downloadmanager.domain.ResumeAllDownloadsUseCase
import ru.renritec.player.downloadmanager.domain.StopAllDownloadingUseCase
import ru.renritec.player.downloadmanager.domain.playlist.usecase.StartDownloadingPlaylistUseCase
import ru.renritec.player.downloadmanager.domain.video.ConvertDownloadVideoInfoToMetadataUseCase
import ru.renritec.player.downloadmanager.domain.video.ConvertPlayOptionsToMetadataUseCase
import ru.renritec.player.downloadmanager.domain.video.DeleteMetadataUseCase
import ru.renritec.player.downloadmanager.domain.video.StartDownloadingUseCase
import ru.renritec.player.downloadmanager.utils.PendingDeleteManager
import ru.renritec.player.downloadmanager.utils.TerminalDownloadStateNotifier

internal class RenritecVideoDownloadManagerImpl(
    private val context: Context,
    internal val popupNotificationManager: PopupNotificationManager,
    internal val downloadSettingsRepository: DownloadSettingsRepository,
    internal val pendingDeleteManager: PendingDeleteManager,
    internal val terminalDownloadStateNotifier: TerminalDownloadStateNotifier,
    internal val startDownloadingUseCase: StartDownloadingUseCase,
    internal val startDownloadingPlaylistUseCase: StartDownloadingPlaylistUseCase,
    internal val stopAllDownloadingUseCase: StopAllDownloadingUseCase,
    internal val resumeAllDownloadsUseCase: ResumeAllDownloadsUseCase,
    internal val deleteMetadataUseCase: DeleteMetadataUseCase,
    internal val convertPlayOptionsToMetadataUseCase: ConvertPlayOptionsToMetadataUseCase,
    internal val convertDownloadVideoInfoToMetadataUseCase: ConvertDownloadVideoInfoToMetadataUseCase,
) : RenritecVideoDownloadManager, SubmenuVideoDownloadManager {

    /**
     * SupervisorJob keeps one failed child, such as the resume launched by restartStoppedVideos,
     * from cancelling its siblings or the scope.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Дочерние корутины этого scope отменяются при смене авторизации
    internal val preparingDownloadingScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Загружаемые плейлисты по id плейлиста с видео, загрузка которых ещё не завершена
    internal val currentDownloadingPlaylistMap = ConcurrentHashMap<String, CurrentDownloadingPlaylistValue>()

    /**
     * Resolves string resources through the injected Context for the notification handlers.
     */
    internal fun getString(resId: Int): String = context.getString(resId)

    /**
     * Per-playlist snapshot: videoList holds the ids still waiting to complete, and it is replaced
     * through copy rather than changed in place.
     */
    data class CurrentDownloadingPlaylistValue(
        val playlistTitle: String,
        val authorId: String,
        val videoList: List<String>,
    )

}
