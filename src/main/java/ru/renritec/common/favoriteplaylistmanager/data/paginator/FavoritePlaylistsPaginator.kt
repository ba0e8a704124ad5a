package ru.renritec.common.favoriteplaylistmanager.data.paginator

import ru.renritec.common.favoriteplaylistmanager.data.model.FavoritePlaylistId
import ru.renritec.common.favoriteplaylistmanager.data.model.FavoritePlaylistsPaginationPage
import ru.renritec.multiplatform.core.paging.link.LinkPaginatorAllPagesFetchingImmediatly

/**
 * Постраничный загрузчик любимых плейлистов
 */
internal class FavoritePlaylistsPaginator protected constructor() :
    LinkPaginatorAllPagesFetchingImmediatly<FavoritePlaylistId, FavoritePlaylistsPaginationPage>(
        null,
        null
    )
