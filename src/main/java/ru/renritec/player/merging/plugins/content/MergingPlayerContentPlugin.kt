/*
 * Base class for plugins that turn a MediaItem carrying a typed source of type T into a list of
 * fetched MediaItems. restrictedFetchContent gets the source through extractSource and passes it,
 * with the item's reload flag, to the subclass's fetchContent. It then maps each result through
 * toMediaItemAfterFetched using that same source. pluginIdentifier and sourceClazz are lateinit
 * and must be assigned before any fetch or any read of pluginId.
 */
package ru.renritec.player.merging.plugins.content

import androidx.media3.common.MediaItem

import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.plugins.MergingPlayerPluginIdentifier
import ru.renritec.player.merging.plugins.base.BaseMergingPlayerPlugin
import ru.renritec.player.merging.plugins.utils.getPluginSource
import ru.renritec.player.merging.plugins.utils.isSupportedByPlugin
import ru.renritec.player.merging.plugins.utils.toMediaItemAfterFetched
import ru.renritec.player.merging.utils.hasReloadFlag

abstract class MergingPlayerContentPlugin<T : MergingPlayerContentSource> : BaseMergingPlayerPlugin(),
    MergingPlayerPluginIdentifier {

    lateinit var pluginIdentifier: MergingPlayerPluginIdentifier

    lateinit var sourceClazz: Class<T>

    override fun onInitialized(player: MergingPlayer) {
    }

    /**
     * Throws IllegalStateException when extractSource returns null, so only items this plugin
     * supports can be passed.
     */
    internal suspend fun restrictedFetchContent(mediaItem: MediaItem): List<MediaItem> {
        val source = extractSource(mediaItem)
            ?: throw IllegalStateException("MediaItem not supported by plugin:$pluginId")
        val forceReload = mediaItem.hasReloadFlag()
        return fetchContent(source, forceReload).map {
            it.toMediaItemAfterFetched(source)
        }
    }

    fun extractSource(mediaItem: MediaItem): T? {
        if (!mediaItem.isSupportedByPlugin(this)) return null

        return mediaItem.getPluginSource(sourceClazz)
    }

    /**
     * Subclasses that fetch content must override this, because the default throws
     * IllegalStateException through error.
     */
    open suspend fun fetchContent(source: T, forceReload: Boolean): List<MediaItem> {
        error("Not implemented fetch method for pluginId:$pluginId")
    }

    override val pluginId: String
        get() = pluginIdentifier.pluginId
}
