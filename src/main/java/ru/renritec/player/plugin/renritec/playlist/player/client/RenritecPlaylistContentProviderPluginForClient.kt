/*
 * Keeps the player's queue in step with a playlist store on the client side. Two collectors on the
 * store state run in a main-thread scope: one extends the queue when the store's selection matches
 * the video the current content started with, and the other swaps in new content when the
 * selection moves to another video of the same playlist. In the other direction, player
 * transitions select the video in the store, rebuild neighbours in the queue and request more
 * pages near the end. playPlaylist starts the store loading and playback together.
 */
package ru.renritec.player.plugin.renritec.playlist.player.client

import kotlinx.coroutines.MainScope
import androidx.media3.common.C
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentClientPlugin as ContentPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import mediaitem.isAdvertisementItem

internal class RenritecPlaylistContentProviderPluginForClient(
    identifier: RenritecPlaylistPlayerContentProviderPlugin.PluginIdentifier,
    private val playlistStore: PlaylistStore,
    renritecPlayerProgressManager: RenritecPlayerProgressManager,
    private val offlineModeManager: OfflineModeManager?
) : ContentPlayerClientPlugin<RenritecPlaylistContent>(
    identifier = identifier,
    sourceClazz = RenritecPlaylistContent::class.java,
) {

    val progressManager: RenritecPlayerProgressManager = renritecPlayerProgressManager

    /**
     * Gates appending the next playlist video in updateQueue.
     */
    val queueNextEnabled: Boolean = true

    /**
     * Gates inserting the previous playlist video at the head of the queue in updateQueue.
     */
    val queuePreviousEnabled: Boolean = true

    /**
     * Main-thread scope for both store collectors and the content event sender.
     */
    private val scope = MainScope()

    private val contentEvents = SharedEventSender<RenritecPlaylistContent>(scope)
    private val contentFlow = contentEvents.observe()

    /**
     * Resolved from the player on first use, so it must not be read before onInit sets the player;
     * it is null when the player supplies no holder.
     */
    private val playerEventsHolder: RenritecPlayerEventsHolder? by lazy {
        player.playerEventsHolder()
    }

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)

        // Reacts only to states with a selected video, and only when the key from
        // PlaylistSelectionKey changes, so repeated states with the same selection do not rebuild
        // the queue.
        playlistStore.state
            .filter { state ->
                state.selection.selectedVideoId != null
            }
            .distinctUntilChangedBy(PlaylistSelectionKey())
            .collectIn(scope) { state ->
                val playlistId = state.selection.playlistId?.id ?: return@collectIn
                val content = currentSource ?: return@collectIn
                val currentVideoId = content.startedVideo ?: return@collectIn
                // Acts only when the store has selected the video the current content started
                // with; a differing selection is left to the second collector.
                if (state.selection.selectedVideoId != currentVideoId) return@collectIn
                updateQueue(currentVideoId, playlistId, state.videos)
            }

        // Пропускаем только смену видео внутри текущего плейлиста
        playlistStore.state
            .filter { state ->
                val content = currentSource
                    ?: return@filter false
                // A playlist other than the one now playing is ignored here, so switching
                // playlists never replaces content through this path.
                if (content.playlistId != state.selection.playlistId?.id) return@filter false
                content.startedVideo != state.selection.selectedVideoId
            }
            .collectIn(scope) { state ->
                val currentVideoId = state.selection.selectedVideoId
                val playlistId = state.selection.playlistId ?: return@collectIn
                val content = RenritecPlaylistContent(
                    playlistId = playlistId.id,
                    startedVideo = currentVideoId,
                    startedVideoPepper = null,
                )
                // The new content is emitted to contentEvents first, then handed to
                // replaceCurrentContent.
                contentEvents.send(content)
                replaceCurrentContent(content)
            }
    }

    /**
     * Starts [playlistId] at [videoId] (the TV player's playlist start): the store loads the
     * playlist with [videoId] selected, and the player plays its content.
     */
    fun playPlaylist(
        playlistId: String,
        videoId: String,
        authorId: Int?,
    ) {
        val content = RenritecPlaylistContent(
            playlistId = playlistId,
            startedVideo = videoId,
            startedVideoPepper = null,
        )
        // The store begins loading with videoId preselected before playback starts; once its state
        // reaches that selection, the first collector in onInit fills the queue.
        playlistStore.startInitializingPlaylistProcess(content.source, authorId, videoId)
        startVideoInternal(content)
    }

    override fun onContentTransition(
        newContent: RenritecPlaylistContent?
    ) {
        // A null transition ends playlist playback, so the store is cleared.
        if (newContent == null) {
            playlistStore.reset()
            return
        }

        // Snapshot taken before selectVideo, so the queue and page checks below use the video list
        // as it was at transition time.
        val state = playlistStore.state.value
        val videoId = newContent.startedVideo ?: ""
        val currentMediaItem = player.currentMediaItem
        // While an advertisement is playing, the selection is also announced as a ContentSelected
        // event marked for the queue; this happens even for content from another playlist.
        if (currentMediaItem != null && currentMediaItem.isAdvertisementItem) {
            // Во время рекламы сообщаем о выборе контента событием
            playerEventsHolder?.emitEvent(
                PlayerEvent.ContentSelected(
                    videoId = videoId,
                    isAutoplay = newContent.isAutoPlay,
                    isContentForQueue = true,
                )
            )
        }

        val newPlaylistContentId = newContent.playlistId
        val playlistId = state.selection.playlistId?.id
        // Content from a different playlist than the store's leaves the store selection and queue
        // untouched.
        if (newPlaylistContentId != playlistId) {
            return
        }

        playlistStore.selectVideo(videoId)

        updateQueue(videoId, newPlaylistContentId, state.videos)

        val currentVideoIndex = state.videos
            .indexOfContent(
                videoId = videoId,
            )
        // Example: with videos [a, b, c] and c playing, findNextItem returns null unless the
        // paginator has no more pages, so another page is requested only while pages may remain.
        if (currentVideoIndex != null && state.videos.findNextItem(index = currentVideoIndex) == null) {
            playlistStore.loadMore()
        }
    }

    /**
     * Fills missing neighbours of the current item from the playlist order: with [a, b, c] and b
     * current, c is added with C.INDEX_UNSET when no next item is queued, and a is inserted at
     * index 0 when no previous item is queued.
     */
    private fun updateQueue(
        newContentId: String,
        playlistId: String,
        videos: List<PlaylistState.PlaylistVideo>
    ) {
        // A one-video playlist is left as is, so the wrap-around in findNextItem never queues the
        // same video beside itself.
        if (videos.size == 1) return
        val currentVideoIndex = videos
            .indexOfContent(
                videoId = newContentId,
            ) ?: return

        // Первое видео, значит можно почистить предыдущие видео
        if (currentVideoIndex == 0 && player.hasPreviousMediaItem()) {
            // Removes the items before the current one: the range is 0 inclusive to
            // currentMediaItemIndex exclusive.
            player.removeMediaItems(
                0,
                player.currentMediaItemIndex,
            )
        }

        if (queueNextEnabled && !player.hasNextMediaItem()) {
            val nextVideo = videos.findNextItem(
                index = currentVideoIndex,
            )
            val content = nextVideo?.let { video ->
                RenritecPlaylistContent(
                    playlistId = playlistId,
                    startedVideo = video.videoId,
                    startedVideoPepper = null,
                )
            }
            if (content != null) {
                addVideoInternal(
                    source = content,
                    index = C.INDEX_UNSET,
                )
            }
        }

        if (queuePreviousEnabled && !player.hasPreviousMediaItem()) {
            // At index 0 this asks for index -1, which getOrNull returns as null, so nothing is
            // inserted before the first video.
            val previousVideo = videos.getOrNull(
                index = currentVideoIndex - 1,
            )
            val content = previousVideo?.let { video ->
                RenritecPlaylistContent(
                    playlistId = playlistId,
                    startedVideo = video.videoId,
                    startedVideoPepper = null,
                )
            }
            if (content != null) {
                addVideoInternal(
                    source = content,
                    index = 0,
                )
            }
        }
    }

    /**
     * Returns null instead of -1 so callers can bail out with the elvis operator.
     */
    private fun List<PlaylistState.PlaylistVideo>.indexOfContent(
        videoId: String,
    ): Int? {
        val index = indexOfFirst { video -> video.videoId == videoId }
        return if (index != -1) index else null
    }

    // Если плейлист загружен полностью, после последнего видео идёт первое
    private fun List<PlaylistState.PlaylistVideo>.findNextItem(
        index: Int,
    ): PlaylistState.PlaylistVideo? {
        val nextItem = getOrNull(index + 1)
        val paginator: Paginator<*, *>? = playlistStore.paginator
        // Example: in [a, b, c] from index 2 the next item is missing; with a paginator that has
        // no more pages the result is a, otherwise null.
        return if (paginator != null && !paginator.hasNext() && nextItem == null) getOrNull(0) else nextItem
    }
}
