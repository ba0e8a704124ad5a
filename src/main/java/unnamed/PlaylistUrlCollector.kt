/*
 * Records the selected URL, then sets uiState to a PlaylistSource when matchesText accepts it
 * against ".m3u8"; any other or null URL gives NullFormatter.
 */
package unnamed

import kotlinx.coroutines.flow.update

class PlaylistUrlCollector(
    private val playbackController: PlaybackController,
) {

    suspend fun emit(
        url: String?,
    ) {
        playbackController.state.selectedItem.update {
            url
        }
        playbackController.state.uiState.update {
            if (url != null && url.matchesText(".m3u8", false)) PlaylistSource(url) else NullFormatter
        }
    }
}
