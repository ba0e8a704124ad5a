package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateFlagCoroutine(
    private val owner: PlaylistViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val result = owner.favoritesRepository.isFavoritePlaylist(id)
        // On failure or a non-Boolean value, uiState stays unchanged.
        if (result.isSuccess) {
            val isFavorite = result.getOrNull()
            if (isFavorite is Boolean) {
                // update applies atomically, so concurrent changes to other fields are kept.
                // The view model's state is TvPlaylistScreenState in stateHolder; mask 3839 keeps
                // every field but isFavoritePlaylist (bit 8).
                owner.stateHolder.update { oldState ->
                    TvPlaylistScreenState.copy(
                        oldState as TvPlaylistScreenState, null, null, 0L, null, 0L, null,
                        false, false, isFavorite, 0, false, false, 3839
                    )
                }
            }
        }
    }
}
