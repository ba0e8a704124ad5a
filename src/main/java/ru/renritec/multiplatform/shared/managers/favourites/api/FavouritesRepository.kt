/*
 * Contract for favourites storage: suspending add and remove calls that report their outcome as
 * Result, plus link-based page loading inherited from LinkPaginationDataSource.
 */
package ru.renritec.multiplatform.shared.managers.favourites.api

import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse

internal interface FavouritesRepository: LinkPaginationDataSource<String, FavouritesPageResponse> {
    suspend fun addToFavourites(videoId: String): Result<Unit>

    suspend fun removeFromFavourites(videoId: String): Result<Unit>
}
