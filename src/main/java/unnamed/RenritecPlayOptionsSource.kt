/*
 * Content plugin that turns a content item into a media item. It requests play options for the
 * video id, pepper and a new session id, and publishes them to the player state. Unless the
 * content is offline, it waits for saved progress to load, then builds the media item.
 * loadPlayOptions casts the source to the content type and wraps loadMediaItem's result.
 */
package unnamed

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.video.RenritecContent

class RenritecPlayOptionsSource(
    val playOptionsLoader: PlayOptionsLoader,
    val playbackSource: VideoProgressCache,
    val playerState: AnalyticsTracker2
): ContentPluginType<RenritecContent>(RenritecContentKind, RenritecContent::class.java) {

    override suspend fun loadPlayOptions(source: MediaSessionPlayerContentSource, z: Boolean): Any? {
        return loadPlayOptionsResult(source as RenritecContent, z)
    }

    suspend fun loadMediaItem(content: RenritecContent): Any? {
        val id = content.videoId
        // A null pepper is sent to the loader as an empty string.
        val pepper = content.pepper ?: ""

        // The same session id goes into the request and, for video options, into the created media
        // item.
        val uuid = IdGenerator.newSessionId()
        playerState.loadingEvents.tryEmit(Unit)

        val playOptions = playOptionsLoader.requestPlayOptions(id, pepper, uuid) as PlayOptions

        // The options are stored as the current value, stored by video id, then emitted, in that
        // order.
        playerState.playOptions.updateState(null, playOptions)
        playerState.playOptionsById[playOptions.videoId] = playOptions
        playerState.playOptionsEvents.tryEmit(playOptions)

        val origin = (playOptions as? PlayOptions.Video)?.originType
        // Saved progress is not loaded for offline content
        val progressJob = if (origin is OfflineOrigin) {
            null
        } else {
            StdlibHelpers.coroutineScope(ProgressLoadBlock(playbackSource, id, null)) as Job?
        }

        val originType = (playOptions as? PlayOptions.Video)?.originType
        // The job is joined only when the options are video and not offline. The cancel branch is
        // reached when originType is null. For example, non-video options give origin null, so a
        // progress job is started at first and then cancelled here.
        if (progressJob != null) {
            if (originType != null && originType !is OfflineOrigin) {
                progressJob.join()
            } else {
                progressJob.cancel(null)
            }
        }

        // Only video options carry the session id into the media item.
        if (playOptions is PlayOptions.Video) {
            return PlayOptionsUtils.createMediaItem(playOptions, id, uuid)
        } else {
            return PlayOptionsUtils.createMediaItemForOptions(playOptions, id)
        }
    }

    suspend fun loadPlayOptionsResult(content: RenritecContent, z: Boolean): Any? {
        return CoroutineHelpers.wrapResult(loadMediaItem(content))
    }
}
