/*
 * Handles focus changes on the end screen: losing focus only sends an analytics event, while
 * gaining focus rebuilds the view model's state. On focus, the up-next item comes from the current
 * video when the playlist plugin reports no playlist id, and otherwise from the entry after the
 * current one in the queue's playlist store. That item is stored together with the autoplay
 * setting and the current media item's URI. A missing playlist plugin, or a missing video plugin
 * in the non-playlist case, throws.
 */
package unnamed

import kotlinx.coroutines.flow.update
import ru.renritec.player.plugin.renritec.video.RenritecVideoPlugin

internal class EndScreenFocusCollector(
    private val viewModel: PlayerPluginViewModel
) {
    suspend fun collect(hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.analytics.send("end_screen_last_focused", null)
            return
        }
        // MutableStateFlow.update may run this lambda more than once under concurrent writes, so
        // everything inside must only read and build the new state.
        viewModel.mutableState.update { state ->
            val queue = viewModel.queue
            val playerSession = viewModel.playerSession
            val playlistPlugin = playerSession.pluginManager.plugins
                .firstOrNull { it is RenritecPlaylistPlugin } as? RenritecPlaylistPlugin
                ?: error("${RenritecPlaylistPlugin::class.java} plugin not attached to the player")
            val upNext = if (playlistPlugin.content()?.playlistId == null) {
                val videoPlugin = playerSession.pluginManager.plugins
                    .firstOrNull { it is RenritecVideoPlugin } as? RenritecVideoPlugin
                    ?: error("${RenritecVideoPlugin::class.java} plugin not attached to the player")
                videoPlugin.currentContent()?.let { content ->
                    createUpNext(content, viewModel.apiPlatform)
                }
            } else {
                val items = queue.playlistStore.state.value.items
                val currentId = queue.playlistStore.state.value.current.id
                if (currentId != null) {
                    val index = items.indexOfFirst { it.id == currentId }.takeIf { it != -1 }
                    if (index != null) {
                        // Example: with items [A, B, C] and current C at index 2, next is null; if
                        // the pager exists and cannot load more, next becomes A, otherwise there
                        // is no up-next.
                        var next = items.getOrNull(index + 1)
                        val pager = queue.loader.pager
                        // Wrap around to the first item once nothing more can be loaded
                        if (pager != null && !pager.hasNext() && next == null) {
                            next = items.getOrNull(0)
                        }
                        next?.let { createPlaylistUpNext(it) }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            val autoPlay = viewModel.settings.autoPlay.isEnabled()
            val lastFocusedContentId =
                playerSession.player.currentMediaItem()?.metadata?.uri?.toString() ?: ""
            state.copy(
                lastFocusedContentId = lastFocusedContentId,
                upNext = upNext,
                autoPlay = autoPlay
            )
        }
    }
}
