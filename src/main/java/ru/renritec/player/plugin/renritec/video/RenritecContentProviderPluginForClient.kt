/*
 * Starts videos on the client-side media session player and keeps a queue of follow-up videos.
 * startVideo either replaces playback, jumps to the already queued next item, or clears the queue
 * and appends the new video; the queue changes run inside the ad SDK call so ads close first. On
 * each content change, onContentTransition cancels any pending fetch. For streamed items with
 * preloading enabled and nothing queued, it then loads next videos on an IO coroutine and appends
 * them on the main thread. The start position comes from an explicit seconds value or from stored
 * progress.
 */
package ru.renritec.player.plugin.renritec.video

import androidx.media3.common.Player

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.adsdk.AdSdk
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentClientPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.video.domain.GetNextVideosUseCase
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

class RenritecContentProviderPluginForClient(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val getNextVideosUseCase: GetNextVideosUseCase,
    private val renritecPlayerProgressManager: RenritecPlayerProgressManager
) : MediaSessionPlayerContentClientPlugin<RenritecContent>(identifier, RenritecContent::class.java) {

    /**
     * SupervisorJob keeps one failed fetch from cancelling the whole scope, so cancelChildren can
     * drop stale fetches while the scope stays usable.
     */
    private val pluginScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Resolved on first access; if it is null, start events are skipped because of the safe call.
     */
    private val playerEventsHolder: RenritecPlayerEventsHolder? by lazy {
        player.playerEventsHolder()
    }

    fun startVideo(
        videoId: String,
        pepper: String? = null,
        contentTypeParams: ContentTypeParams,
        playWhenReady: Boolean = true,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean,
        isDownloadedVideo: Boolean = false,
        enableNextVideoPreloading: Boolean = true,
        startPositionSec: Long? = null,
    ) {
        // Repeat is switched off so playback moves on to the next queued item rather than looping.
        player.repeatMode = Player.REPEAT_MODE_OFF
        playerEventsHolder?.sendEventToPlayer(
            RenritecPlayerEvent.VideoStart(
                videoId = videoId,
                isDownloadedVideo = isDownloadedVideo,
                contentTypeParams = contentTypeParams,
            )
        )
        val nextVideoMediaItem = nextVideoSource
        if (!isNeedStartAsSequenceOfCurrentPlaylist) {
            // A fresh start stops the current playback and builds new content instead of editing
            // the existing queue.
            player.stop()
            val renritecContent = RenritecContent(
                videoId = videoId,
                pepper = pepper,
                isDownloadedVideo = isDownloadedVideo,
                enableNextVideoPreloading = enableNextVideoPreloading,
            )
            startVideoInternal(renritecContent, playWhenReady, resolveStartPosition(videoId, startPositionSec))
        } else if (nextVideoMediaItem?.videoId == videoId) {
            AdSdk.control.closeAdsThenExecute(player) {
                player.seekToNextMediaItem()
                player.playWhenReady = true
                player.prepare()
            }
        } else {
            val renritecContent = RenritecContent(
                videoId = videoId,
                pepper = pepper,
                isDownloadedVideo = isDownloadedVideo,
                enableNextVideoPreloading = enableNextVideoPreloading,
            )
            AdSdk.control.closeAdsThenExecute(player) {
                // Otherwise everything after the current item is replaced with just this video
                // before seeking onto it.
                clearAllNextMediaItemsInPlaylist()
                addVideoInternal(renritecContent)
                player.seekToNextMediaItem()
                player.playWhenReady = true
                player.prepare()
            }
        }
    }

    val nextVideoSource: RenritecContent?
        get() = getNextContentSource()

    val previousVideoSource: RenritecContent?
        get() = getPreviousContentSource()

    override fun onContentTransition(source: RenritecContent?) {
        // Cancels any fetch still running for the previous item before deciding whether to load
        // for the new one.
        pluginScope.coroutineContext.cancelChildren()
        if (source != null && needToLoadNextVideos(source)) {
            pluginScope.launch {
                // A null or empty result adds nothing; otherwise each DTO becomes a content item
                // with metadata, but without a pepper or download flags.
                getNextVideosUseCase.invoke(
                    videoId = source.videoId,
                )?.map { streamVideoDto ->
                    RenritecContent(
                        videoId = streamVideoDto.id,
                        videoMetadata = RenritecContent.RenritecContentMetadata(
                            authorName = streamVideoDto.authorName,
                            isAdult = streamVideoDto.isAdult,
                            isLivestream = streamVideoDto.isLivestream,
                            thumbnailUrl = streamVideoDto.thumbnailUrl,
                            title = streamVideoDto.title,
                            duration = streamVideoDto.duration,
                            hits = streamVideoDto.hits,
                            publicationTs = streamVideoDto.publicationTs,
                            ageRestriction = streamVideoDto.ageRestriction,
                            isOfficial = streamVideoDto.isOfficial
                        )
                    )
                }?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // Player calls are made on the main thread, while the fetch itself runs on
                        // IO.
                        withContext(Dispatchers.Main) {
                            addVideosInternal(it)
                        }
                    }
            }
        }
    }

    protected fun clearAllNextMediaItemsInPlaylist() {
        // Pending fetches are cancelled first so an in-flight result does not refill the queue
        // that was just cleared.
        pluginScope.coroutineContext.cancelChildren()
        if (player.hasNextMediaItem()) {
            // The end index is exclusive: with the current item at index 2 of 5, indices 3 and 4
            // are removed.
            player.removeMediaItems(player.currentMediaItemIndex + 1, player.mediaItemCount)
        }
    }

    /**
     * Preloads only for streamed items that allow it, and only when nothing is queued after the
     * current item.
     */
    private fun needToLoadNextVideos(source: RenritecContent) = !source.isDownloadedVideo
            && source.enableNextVideoPreloading
            && !player.hasNextMediaItem()

    private fun resolveStartPosition(
        videoId: String,
        startPositionSec: Long?,
    ): Long {
        // An explicit start wins, so 90 seconds gives 90000 ms; when it is null, the saved
        // progress for the video is used.
        return startPositionSec?.let { TimeUnit.SECONDS.toMillis(it) } ?: renritecPlayerProgressManager.getProgressMs(videoId)
    }
}
