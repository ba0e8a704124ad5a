/*
 * Handles the answer from the remove-favourite alert: it logs which button was pressed, deletes
 * the playlist from favourites and reports the outcome through the view state, a dispatched result
 * event and a notification.
 */
package ru.renritec.app.ui.fragment.playlist

import ru.renritec.app.ui.fragment.alert.AlertScreenRemoveFavoriteResult
import ru.renritec.common.navigation.NavigationResult

internal suspend fun TvPlaylistViewModel.handleAlertResult(result: NavigationResult) {
    result as AlertScreenRemoveFavoriteResult
    // A cancelled alert only sends the cancel event and changes nothing else.
    if (!result.success) {
        sendClickAlertCancelButtonEvent()
        return
    }
    sendClickAlertDeleteButtonEvent()
    // When playlistId is null, the delete event has already been sent, but no deletion or
    // notification follows.
    val playlistId = playlistId ?: return

    val result = favoritePlaylistsRepository.deleteFromFavorites(playlistId)
    if (result.isSuccess) {
        viewState = viewState.copy(isFavourite = !viewState.isFavourite)
        screenResultDispatcher.dispatchResult(AddOrRemovePlaylistFromFavouriteEvent())
        wasPlaylistFavouriteStatusChanged = true
        showSuccessNotification(isFavourite = false)
    }
    // This runs only when the deletion failed, so each attempt shows exactly one of the two
    // notifications.
    result.onFailure {
        showFailureNotification(isFavourite = false)
    }
}
