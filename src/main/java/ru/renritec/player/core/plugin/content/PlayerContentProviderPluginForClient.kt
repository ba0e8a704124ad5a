/*
 * Client plugin that plays and queues its own content sources of type T on the CorePlayer. Sources
 * become MediaItems stamped with the player's current session id. They are read back from items
 * only when the item's extras carry this plugin's id. A listener added at init passes each media
 * item transition to onContentTransition with the decoded source, or null for absent or foreign
 * items.
 */
package ru.renritec.player.core.plugin.content

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.core.plugin.PlayerClientPlugin
import ru.renritec.player.core.session.copyWithPlayingSessionId

abstract class PlayerContentProviderPluginForClient<T : PlayerContentSource>
    : PlayerClientPlugin(), ContentPluginIdentifier {

    private lateinit var pluginIdentifier: ContentPluginIdentifier

    private lateinit var sourceClazz: Class<T>

    /**
     * Last source reported by the transition listener; null when the current item holds no source
     * of this plugin.
     */
    @Volatile
    private var currentMediaSource: T? = null

    override fun onInit(corePlayer: CorePlayer) {
        super.onInit(corePlayer)
        player.addListener(MediaItemTransitionObserver())
    }

    override val pluginId: String
        get() = pluginIdentifier.pluginId

    protected abstract fun onContentTransition(source: T?)

    private inner class MediaItemTransitionObserver : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            currentMediaSource = mediaItem?.extractSource()
            onContentTransition(currentMediaSource)
        }
    }

    protected fun startVideoInternal(
        source: T,
        playWhenReady: Boolean = true
    ) {
        val corePlayer = player
        // Called before the item is built, so the id read from player.currentSessionId in
        // asMediaItemWithPlayingSession is taken after the new session starts.
        corePlayer.startNewPlayingSession()
        val item = source.asMediaItemWithPlayingSession()
        corePlayer.setMediaItem(item)
        corePlayer.prepare(playWhenReady)
    }

    protected fun addVideoInternal(
        source: T,
        index: Int = -1
    ) {
        val item = source.asMediaItemWithPlayingSession()
        // Any index of -1 or lower appends to the end of the playlist, while index 0 inserts at
        // the front.
        if (index <= -1) {
            player.addMediaItem(item)
        } else {
            player.addMediaItem(index, item)
        }
    }

    protected fun addVideosInternal(
        sources: List<T>,
        index: Int = -1
    ) {
        val item = sources.asMediaItemsWithPlayingSession()
        if (index <= -1) {
            player.addMediaItems(item)
        } else {
            player.addMediaItems(index, item)
        }
    }

    protected fun getContentSourceAt(index: Int): T? =
        player.getMediaItemAt(index).extractSource()

    val currentSource: T?
        get() = player.currentMediaItem?.extractSource()

    /**
     * Null when there is no next item, and also when the next item belongs to another plugin.
     */
    protected fun getNextContentSource(): T? =
        player.takeIf { it.hasNextMediaItem() }?.let {
            getContentSourceAt(it.nextMediaItemIndex)
        }

    /**
     * Decoding is gated on the plugin id in the item's extras, so items from other plugins yield
     * null even if they hold a source.
     */
    private fun MediaItem.extractSource(): T? =
        takeIf { it.isSupportedByPlugin(this@PlayerContentProviderPluginForClient) }
            ?.getPluginSource(sourceClazz)

    open protected fun List<PlayerContentSource>.asMediaItemsWithPlayingSession(): List<MediaItem> {
        return map { source ->
            source.asMediaItemWithPlayingSession()
        }
    }

    open protected fun PlayerContentSource.asMediaItemWithPlayingSession(): MediaItem {
        return asMediaItem().copyWithPlayingSessionId(player.currentSessionId)
    }

    open protected fun CorePlayer.prepare(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        prepare()
    }

    override fun customCommandsSupported(): List<String> = emptyList()
}
