/*
 * Builds a media item for a playlist entry and caches a uuid and video play options for each video
 * in the current playlist. reloadSource casts the content and calls fetchPlaylist, which builds
 * the item with buildMediaItem and then wraps it. The cache is keyed by video id and is cleared
 * when the content's playlistId changes or when clearCache is called. A video job is launched
 * before the options are resolved and is then cancelled or joined, depending on the options'
 * origin.
 */
package unnamed

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent

class PlaylistContentLoader(
    val source: PlayOptionsLoader,
    val repository: VideoProgressCache,
    val playerController: ScreenState3
) : MediaItemSourceAttacher(PlaylistSourceType, RenritecPlaylistContent::class.java) {
    /**
     * Holds the current playlistId and the uuids and options for each video; clearCache and
     * buildMediaItem both use it.
     */
    val playlistOptionsCache = PlaylistCache()

    override fun clearCache() {
        val cache = playlistOptionsCache
        cache.options.clear()
        cache.uuids.clear()
    }

    suspend fun fetchPlaylist(content: RenritecPlaylistContent, bypassCache: Boolean): Any? {
        val mp = buildMediaItem(content, bypassCache)
        return wrapMediaItem(mp)
    }

    override suspend fun reloadSource(content: MediaSessionPlayerContentSource, bypassCache: Boolean): Any? {
        val result = fetchPlaylist(content as RenritecPlaylistContent, bypassCache)
        return result
    }

    suspend fun buildMediaItem(content: RenritecPlaylistContent, bypassCache: Boolean): d58 {
        val cache = playlistOptionsCache
        val videoId = content.videoId.orEmpty()
        val playlistId = content.playlistContext.orEmpty()
        // Launched before the options are resolved; it may be null, which is checked further down.
        val job = CoroutineScopeFactory.runInScope(LaunchVideoCoroutine(repository, videoId, null))

        // Switching to another playlist invalidates all cached ids and options
        val playlistId2 = content.playlistId
        if (playlistId2 != cache.playlistId) {
            cache.playlistId = playlistId2
            cache.options.clear()
            cache.uuids.clear()
        }

        // With bypassCache set, a new uuid is always generated; otherwise the cached uuid is
        // reused when one exists.
        val uuid = if (!bypassCache) cache.uuids[videoId] else null
        val existingUuid = uuid ?: StringBuildersKt.randomUuid()

        val existingOptions = if (!bypassCache) cache.options[videoId] else null
        val options = if (existingOptions == null) {
            // On a cache miss, the request sits between dispatches to actionsE and actionsF, and
            // the new options are also stored in pendingAction and in the eventBus under their
            // videoId.
            playerController.actionsE.dispatch(Unit)
            val regularOptions = source.requestPlayOptions(videoId, playlistId, existingUuid)
            playerController.pendingAction.update(null, regularOptions)
            playerController.eventBus.put(regularOptions.videoId, regularOptions)
            playerController.actionsF.dispatch(regularOptions)
            regularOptions
        } else {
            existingOptions
        }

        val isVideo = options is PlayOptions.Video
        val mediaItem = if (isVideo) {
            PlayOptionsUtils.createMediaItem(options as PlayOptions.Video, videoId, existingUuid)
        } else {
            PlayOptionsUtils.createMediaItemForOptions(options, videoId)
        }

        // A uuid is cached for every video, but options only for Video options, so any other kind
        // is requested again next time.
        cache.uuids[videoId] = existingUuid
        if (isVideo) {
            cache.options[videoId] = options
        }

        // The video job is awaited only for a known, non-default origin; otherwise it is cancelled
        val priority = (options as? PlayOptions.Video)?.originType
        if (job != null) {
            if (priority == null || priority is DefaultOriginType) {
                job.cancel(null)
            } else {
                job.join()
            }
        }
        return mediaItem
    }
}
