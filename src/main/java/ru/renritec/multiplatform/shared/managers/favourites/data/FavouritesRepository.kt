/*
 * Adds and removes favourite videos and serves link-paged favourite ID pages by delegating to one
 * data source.
 */
package ru.renritec.multiplatform.shared.managers.favourites.data

import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse
import ru.renritec.multiplatform.shared.managers.favourites.data.source.FavouritesDataSource

class FavouritesRepository(
    private val dataSource: FavouritesDataSource
) : LinkPaginationDataSource<String, FavouritesPageResponse> {

    /**
     * Errors from the data source come back as a failed Result instead of being thrown; removal
     * below does the same.
     */
    suspend fun addToFavourites(videoId: String): Result<Unit> {
        return runCatching {
            dataSource.addToFavourites(videoId)
        }
    }

    suspend fun removeFromFavourites(videoId: String): Result<Unit> {
        return runCatching {
            dataSource.removeFromFavourites(videoId)
        }
    }

    /**
     * Paging entry: loads the page at the given link and passes a null result through; errors here
     * are thrown, not wrapped.
     */
    override suspend fun getContentPage(url: String): FavouritesPageResponse? {
        return dataSource.getFavouritesIdsPage(url)
    }
}
