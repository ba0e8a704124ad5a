package ru.renritec.player.plugin.renritec.playlist.player.client

import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState

/**
 * The part of the playlist state the client plugin rebuilds its queue on: the selection (the
 * playlist and its selected video).
 */
internal class PlaylistSelectionKey : (PlaylistState) -> Any? {
    override fun invoke(state: PlaylistState): Any? = state.selection
}
