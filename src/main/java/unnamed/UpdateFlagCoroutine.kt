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
                owner.uiState.update { oldState ->
                    oldState.copy(isFavoritePlaylist = isFavorite)
                }
            }
        }
    }
}
