package ru.renritec.player.mediasession.plugins.content.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * [MediaSessionPlayerClientPlugin], который связывает [MediaItem] в плеере с исходными данными [T].
 */
abstract class MediaSessionPlayerContentClientPlugin<T : MediaSessionPlayerContentSource>(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val sourceClazz: Class<T>,
) : MediaSessionPlayerClientPlugin(), MediaSessionPlayerContentPluginIdentifier by identifier {

    /**
     * The current source associated with the currently playing [MediaItem] in the player.
     * This value is updated automatically when the current media item changes.
     *
     * This value may be `null` if no media items are currently playing or none of the current
     * media items are supported by the plugin.
     */
    @Volatile
    private var currentMediaSource: T? = null

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)
        // Without this listener onContentTransition is never called.
        player.addListener(MediaItemTransitionObserver())
    }

    /**
     * Gets the current source associated with the currently playing [MediaItem].
     */
    val currentSource: T?
        get() = player.currentMediaItem?.extractSource()

    fun startVideoInternal(source: T, playWhenReady: Boolean = true) {
        // Runs before the item is built, since building reads player.currentSessionId into the
        // item's extras.
        player.startPlayingSession()
        player.setMediaItem(source.toMediaItemWithPluginConfiguration())
        player.prepare(playWhenReady)
    }

    fun startVideoInternal(source: T, playWhenReady: Boolean = true, startPositionMs: Long) {
        player.startPlayingSession()
        player.setMediaItem(
            source.toMediaItemWithPluginConfiguration(), startPositionMs
        )
        player.prepare(playWhenReady)
    }

    protected open fun MediaSessionPlayer.prepare(playWhenReady: Boolean) {
        // playWhenReady is set before prepare, so the player starts or stays paused as soon as
        // preparation finishes.
        setPlayWhenReady(playWhenReady)
        prepare()
    }

    /**
     * Puts [source]'s item in place of the player's current item (written from the shorts content
     * plugin's calls).
     */
    fun replaceCurrentContent(source: T) {
        player.replaceMediaItem(player.currentMediaItemIndex, source.toMediaItemWithPluginConfiguration())
    }

    fun addVideoInternal(source: T, index: Int = -1) {
        val mediaItem = source.toMediaItemWithPluginConfiguration()
        // Any negative index appends to the end of the playlist. Zero or more inserts at that
        // position.
        if (index <= -1) {
            player.addMediaItem(mediaItem)
        } else {
            player.addMediaItem(index, mediaItem)
        }
    }

    fun addVideosInternal(sources: List<T>, index: Int = -1) {
        val mediaItems = sources.toMediaItemsWithPluginConfiguration()
        if (index <= -1) {
            player.addMediaItems(mediaItems)
        } else {
            player.addMediaItems(index, mediaItems)
        }
    }

    fun getContentSourceAt(index: Int): T? {
        // The index must lie within the playlist; unlike the next and previous lookups, it is not
        // checked here.
        return player.getMediaItemAt(index).extractSource()
    }

    fun getNextContentSource(): T? {
        return when {
            // hasNextMediaItem already accounts for repeat and shuffle modes, so
            // nextMediaItemIndex is valid past this point.
            !player.hasNextMediaItem() -> null
            else -> {
                getContentSourceAt(player.nextMediaItemIndex)
            }
        }
    }

    fun getPreviousContentSource(): T? {
        return when {
            !player.hasPreviousMediaItem() -> null
            else -> {
                getContentSourceAt(player.previousMediaItemIndex)
            }
        }
    }

    private fun MediaItem.extractSource(): T? {
        // The identifier is checked first because an item from another plugin stores its own
        // source under the same key.
        if (!isSupportedByPlugin(identifier = this@MediaSessionPlayerContentClientPlugin)) return null
        return getPluginSource(sourceClazz)
    }

    /**
     * Called when the source associated with the currently playing [MediaItem] changes.
     *
     * @param source The [MediaSessionPlayerContentSource] associated with the
     *        new [MediaItem] that is now playing in the player, or null if the
     *        currently playing media item is not supported by this plugin.
     */
    protected open fun onContentTransition(source: T?) {
        // No-op
    }

    private inner class MediaItemTransitionObserver : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The source is recomputed from the new item's extras on every transition. A null
            // item, or one tagged by another plugin, yields null, so subclasses are also told when
            // playback leaves this plugin's content.
            currentMediaSource = mediaItem?.extractSource()
            onContentTransition(currentMediaSource)
        }
    }

    private fun List<MediaSessionPlayerContentSource>.toMediaItemsWithPluginConfiguration(): List<MediaItem> {
        return map { it.toMediaItemWithPluginConfiguration() }
    }

    private fun MediaSessionPlayerContentSource.toMediaItemWithPluginConfiguration(): MediaItem {
        // Each item is stamped with the session id current at build time, which may be null.
        return toMediaItemWithPluginConfiguration(playingSessionId = player.getCurrentSessionId())
    }

    companion object
}
