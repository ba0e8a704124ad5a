/*
 * Turns playback metadata and UI flags into a stream of download states for one video.
 * observeDownloadState runs a fixed chain of guards (feature toggle, matching id and origin,
 * restriction, author permission, duration, preparation), and each guard that fails returns a
 * single-value flow. Only when every guard passes does it subscribe to the download manager. It
 * then combines the download list with the deleted ids, switches to the matching item's state flow
 * and maps its flags onto the enum. currentState is never reassigned, so getCurrentState always
 * returns NotInitialized.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Класс отвечает за определение актуального состояния скачивания видео
 */
internal class ContentDownloadStateResolver(
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val coreFeatureProvider: CoreFeatureProvider
) {

    /**
     * Исходное состояние скачивания
     */
    private val currentState: ContentDownloadState = ContentDownloadState.NotInitialized

    /**
     * Возвращает исходное состояние скачивания
     */
    fun getCurrentState(): ContentDownloadState = currentState

    /**
     * Возвращает состояние скачивания, в зависимости от метаданных потока,
     * состояния запроса поиска ссылок для скачивания, контейнера и состояния скачивания
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeDownloadState(
        playInfo: PlayInfoProvider.PlayInfo?,
        video: PlayOptions.Video?,
        isRestricted: Boolean,
        isPreparing: Boolean,
    ): Flow<ContentDownloadState> {
        // When the download toggle is off, no other input is inspected and the caller gets a
        // single NotInitialized value.
        if (!coreFeatureProvider.isVideoDownloadEnabled()) {
            return flowOf(currentState)
        }

        // идентификатор должен совпадать с видео из параметров воспроизведения
        val actualVideoId = playInfo?.videoId()?.takeIf { it == video?.videoId }

        // Covers both a null or blank id and an id mismatch, because takeIf yields null when the
        // two ids differ; for example, ids "a" and "b" give null. Only the Rtb origin proceeds.
        if (
            actualVideoId.isNullOrBlank()
            || playInfo?.originType() !is OriginType.Rtb
        ) {
            return flowOf(currentState)
        }

        // The order of checks matters: restriction outranks the author, duration and preparing
        // checks, so a restricted seven-hour video reports NotAvailableToDownload.
        if (isRestricted) {
            return flowOf(ContentDownloadState.NotAvailableToDownload)
        }

        // A missing downloadInfo counts as not allowed, because null == true is false.
        val canBeDownloaded = playInfo.downloadInfo()?.isDownloadAllowed() == true
        if (!canBeDownloaded) {
            return flowOf(ContentDownloadState.NotAvailableToDownloadByAuthor)
        }

        // 21600 секунд = 6 часов
        val duration = playInfo.duration()?.toInt() ?: 0
        // A missing duration is treated as 0 and passes, while exactly 21600 is already blocked.
        if (duration >= 21600) {
            return flowOf(ContentDownloadState.NotAvailableToDownloadByDuration)
        }

        // Checked after all eligibility guards, so preparing is reported only for videos that
        // could be downloaded.
        if (isPreparing) {
            return flowOf(ContentDownloadState.PreparingToStartDownload)
        }

        // Emits whenever either the download list or the deleted ids change. flatMapLatest cancels
        // the previous item's state subscription on each new pair, so only the latest snapshot
        // drives the output.
        return combine(
            videoDownloadManager.downloads(),
            videoDownloadManager.deletedContentIds()
        ) { content, deletedContentIds ->
            content to deletedContentIds
        }.flatMapLatest { (content, deletedContentIds) ->
            if (deletedContentIds.contains(actualVideoId)) {
                // Deleted ids take priority over any entry still present in the download list.
                return@flatMapLatest flowOf(ContentDownloadState.NotAvailableToDownload)
            }

            // Picks the first entry whose videoId matches. If none is found, the chain stays null
            // and the result falls back to AvailableToDownload.
            val contentFlow = content
                .map { it.content() }
                .find { it.videoId() == actualVideoId }
                ?.let {
                    PlayerDownloadContent.stateFlow(it)
                }?.let {
                    g_2.k(it)
                }

            // Branch order resolves overlapping flags: downloading first, then queued or paused,
            // then completed, then failed. Any other state maps to AvailableToDownload.
            contentFlow?.map {
                when {
                    it.isDownloading() -> ContentDownloadState.Downloading
                    it.isQueued() || it.isPaused() -> ContentDownloadState.AwaitingToStartDownload
                    it.isCompleted() -> ContentDownloadState.Downloaded
                    it.isFailed() -> ContentDownloadState.Failed
                    else -> ContentDownloadState.AvailableToDownload
                }
            } ?: flowOf(ContentDownloadState.AvailableToDownload)
        }
    }

    /**
     * Возможные состояния скачивания
     */
    enum class ContentDownloadState {
        /** Еще не инициализировано */
        NotInitialized,

        /** Идет подготовка к старту скачивания */
        PreparingToStartDownload,

        /** Ожидает начало скачивания */
        AwaitingToStartDownload,

        /** Не доступно для скачивания */
        NotAvailableToDownload,

        /** Не доступно для скачивания по причине длительности трансляции */
        NotAvailableToDownloadByDuration,

        /** Не доступно для скачивания по причине ограничения автора */
        NotAvailableToDownloadByAuthor,

        /** Доступно для скачивания */
        AvailableToDownload,

        /** Скачивается */
        Downloading,

        /** Скачано */
        Downloaded,

        /** Ошибка скачивания */
        Failed
    }
}
