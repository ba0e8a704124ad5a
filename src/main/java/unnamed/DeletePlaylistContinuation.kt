/*
 * Acts on the answer to a playlist-deletion prompt: logs cancel or delete analytics, then removes
 * the playlist from favorites and, on success, toggles the favorite flag, posts a tab update and
 * shows a success toast; failure shows an error toast.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class DeletePlaylistContinuation(
    private val result: ValueMapper2,
    private val playlistViewModel: PlaylistViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any result that is not a ParamValue throws ClassCastException here.
        val isDeletePlaylist = (result as ParamValue).confirmed
        if (!isDeletePlaylist) {
            // Пользователь нажал "Отменить"
            return playlistViewModel.logEvent(
                AnalyticsLevel.POPUP_DELETE,
                ActionType.CLICK_CANCEL_DELETE_PLAYLIST,
            )
        }
        // Пользователь нажал "Удалить"
        playlistViewModel.logEvent(
            AnalyticsLevel.POPUP_DELETE,
            ActionType.CLICK_DELETE_PLAYLIST,
        )
        // Without a playlist id the delete click is still logged, but nothing is removed.
        val playlistId = playlistViewModel.playlistId ?: return

        val deleteResult = playlistViewModel.favoritePlaylistRepository.removeFavoritePlaylist(playlistId)
        deleteResult.onSuccess {
            playlistViewModel.state.update {
                it.copy(isFavorite = !playlistViewModel.state.value.isFavorite)
            }
            playlistViewModel.eventBus.post(UpdateFavoriteTabEvent())
            playlistViewModel.isRegistered = true
            playlistViewModel.showSuccessToast(false)
        }
        deleteResult.onFailure {
            playlistViewModel.showErrorToast(false)
        }
    }
}
