/*
 * Logs the save click. If a playlist id is set, it adds that playlist to favorites.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.savePlaylistRunner() {
        logEvent(AnalyticsLevel.PLAYLIST_SAVE, ActionType.CLICK_SAVE_PLAYLIST)
        // A null playlistId leaves only the click event logged.
        playlistId?.let {
            repository.addFavoritePlaylist(it)
                .onSuccess {
                    showSuccessToast(true)
                    // The flag is inverted from its current value, not set to true.
                    _state.update { state -> state.copy(isFavoritePlaylist = !_state.value.isFavoritePlaylist) }
                    eventBus.sendFavoriteOptionEvent(FavoriteOptionEvent())
                    isPlaylistSaved = true
                    logEvent(AnalyticsLevel.PLAYLIST, ActionType.SUCCESS_SAVE_PLAYLIST)
                }
                .onFailure {
                    // Failure shows only an error toast and sets no saved flag.
                    showErrorToast(true)
                }
        }
    }
