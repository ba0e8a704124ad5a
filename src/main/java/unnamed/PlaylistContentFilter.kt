/*
 * Forwards a value upstream only when the current playlist content is a RenritecPlaylistContent
 * whose playlist id matches the value's current item and whose started video differs.
 */
package unnamed

import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent

class PlaylistContentFilter(
    private val upstream: i25<@JvmSuppressWildcards ListHolderVideo>,
    private val playlistProvider: PlaylistContentHolder,
) : i25<@JvmSuppressWildcards ListHolderVideo> {

    override suspend fun b(value: ListHolderVideo) {
        val content = playlistProvider.current() as RenritecPlaylistContent? ?: return
        if (content.playlistId == value.state.currentItem?.id && content.startedVideo != value.state.startedVideo) upstream.b(value)
    }
}
