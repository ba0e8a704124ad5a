package unnamed

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

/**
 * A saved offline playlist, named by an id of the form "offline$...", as the player's playlist
 * content reads it. Written from its callers.
 */
data class OfflinePlaylistSource(override val id: String) : PlaylistId
