/*
 * Reads the playlist's favorite status into the view model state, then adds the playlist only when
 * the lookup says it is not a favorite, reporting the result with toasts, state, an event and
 * analytics.
 */
package unnamed

import kotlinx.coroutines.flow.update

/** Checks whether the playlist is a favorite and, if it is not, adds it to the favorites. */
class PlaylistSyncCoroutine(private val viewModel: PlaylistViewModel) {
    suspend operator fun invoke() {
        val id = viewModel.playlistId ?: ""
        val favorite = viewModel.favoritePlaylistRepository.isFavoritePlaylist(id).getOrNull()
        // A failed lookup yields null, which is stored as not favorite.
        viewModel.state.update { it.copy(isFavoritePlaylist = favorite == true) }
        // Null is not false, so a failed lookup skips the add.
        if (favorite == false) {
            viewModel.favoritePlaylistRepository.addFavoritePlaylist(
                viewModel.playlistId ?: ""
            ).onFailure { viewModel.showErrorToast(true) }
                .onSuccess {
                    viewModel.showSuccessToast(true)
                    viewModel.state.update { it.copy(isFavoritePlaylist = true) }
                    viewModel.eventBus.send(ContentItem())
                    viewModel.isRegistered = true
                    viewModel.logEvent(AnalyticsLevel.PLAYLIST, ParamValue.SUCCESS_SAVE_PLAYLIST)
                }
        }
    }
}
