/*
 * Callable as a suspend function from a playlist id to Result<Unit>.
 */
package ru.renritec.common.favoriteplaylistmanager.domain.usecase

class AddPlaylistToFavoriteUseCase() : suspend (String) -> Result<Unit> {

    override suspend operator fun invoke(playlistId: String): Result<Unit> {
        TODO()
    }

}
