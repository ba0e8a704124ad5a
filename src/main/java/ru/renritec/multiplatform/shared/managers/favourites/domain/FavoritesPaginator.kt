package ru.renritec.multiplatform.shared.managers.favourites.domain

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.core.paging.link.LinkPaginatorAllPagesFetchingImmediatly
import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse

/**
 * rootUrl is the first page. The path is appended straight after renritecHost, so that host must end
 * with a slash.
 */
internal class FavoritesPaginator(
    hostProvider: RenritecHostProvider,
    dataSource: LinkPaginationDataSource<String, FavouritesPageResponse>,
) : LinkPaginatorAllPagesFetchingImmediatly<String, FavouritesPageResponse>(
    startFetchingUrl = "${hostProvider.renritecHost}api/playlist/future/list/",
    paginationDataSource = dataSource
)
