/*
 * Repository that forwards each call to FavouritesDataSource; add and remove turn every thrown
 * Throwable into Result.failure, while page loading lets exceptions reach the caller.
 */
package ru.renritec.multiplatform.shared.managers.favourites.data

import ru.renritec.multiplatform.shared.managers.favourites.api.FavouritesRepository
import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse
import ru.renritec.multiplatform.shared.managers.favourites.data.source.FavouritesDataSource

internal class FavouritesRepositoryImpl(
    private val dataSource: FavouritesDataSource
) : FavouritesRepository {

    /**
     * Success only means the data source call returned without throwing; whatever it returns is
     * discarded.
     */
    override suspend fun addToFavourites(videoId: String): Result<Unit> {
        return try {
            dataSource.addToFavourites(videoId)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun removeFromFavourites(videoId: String): Result<Unit> {
        return try {
            dataSource.removeFromFavourites(videoId)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The url is the page link handed over by the pagination machinery and is passed through
     * unchanged.
     */
    override suspend fun getContentPage(url: String): FavouritesPageResponse {
        return dataSource.getFavouritesIdsPage(url)
    }
}
