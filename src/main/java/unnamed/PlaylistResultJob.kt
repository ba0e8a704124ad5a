// The TV playlist screen's answer to its "remove from favourites" alert, launched by PlaylistActionHandler (written from that caller).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.renritec.app.ui.fragment.alert.AlertScreenRemoveFavoriteResult
import ru.renritec.app.ui.fragment.playlist.AddOrRemovePlaylistFromFavouriteEvent
import ru.renritec.common.navigation.ScreenResultDispatcher

internal class PlaylistResultJob(
    private val result: ScreenResultDispatcher.Result,
    private val viewModel: PlaylistViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A cancelled alert removes nothing; without a playlist id there is nothing to remove.
        if (!(result as AlertScreenRemoveFavoriteResult).success) return
        val playlistId = viewModel.playlistId ?: return
        viewModel.favoritesRepository.removeFavoritePlaylist(playlistId)
            .onSuccess {
                viewModel.showSuccessToast(false)
                viewModel.eventBus.dispatchResult(AddOrRemovePlaylistFromFavouriteEvent())
                // onCleared tells the parent screen to take focus back once this flag is set.
                viewModel.isRegistered = true
                // Mask 3839 keeps every field but isFavoritePlaylist, which becomes false.
                viewModel.stateHolder.update {
                    TvPlaylistScreenState.copy(it as TvPlaylistScreenState, null, null, 0L, null, 0L, null, false, false, false, 0, false, false, 3839)
                }
            }
            .onFailure { viewModel.showErrorToast(false) }
    }
}
