/*
 * Starts playback of the current playlist. It builds content from the loaded data with the
 * matching playlist id, notifies the listener, optionally launches a session report, then sets the
 * source and prepares the player.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent

class PlaylistSelectionHandler(private val holder: PlaylistContentHolder) {
	suspend operator fun invoke(data: ListHolder) {
		val playlistState = data.playlistState
		// The call returns silently if there is no current playlist or no matching loaded data.
		val playlist = playlistState.currentPlaylist ?: return
		val playlistId = playlistState.playlistId
		val lastLoadedData = data.loadedData.find { it.playlistId == playlistId } ?: return
		val content = RenritecPlaylistContent(playlist.id, playlistId, lastLoadedData.videoList)
		holder.contentListener.onContentSelected(content)
		val player = holder.player()
		val sessionTracker = player.sessionTracker
		if (sessionTracker.enabled) {
			// Each selection gets a fresh id. The report is launched in the tracker's scope, so
			// setup continues without waiting.
			val sessionId = UUID.randomUUID().toString()
			sessionTracker.sessionId.update(sessionId)
			sessionTracker.scope.launch { SessionStartReport(sessionId, player)(this) }
		}
		val mediaSource = holder.createMediaSource(content)
		player.mediaQueue.setSource(mediaSource)
		player.setPlayWhenReady(true)
		player.prepare()
	}
}
