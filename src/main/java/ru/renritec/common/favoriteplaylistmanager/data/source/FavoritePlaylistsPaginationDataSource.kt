package ru.renritec.common.favoriteplaylistmanager.data.source

import ru.renritec.common.favoriteplaylistmanager.data.model.FavoritePlaylistId
import ru.renritec.common.favoriteplaylistmanager.data.model.FavoritePlaylistsPaginationPage
import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource

/**
 * Загрузчик для списка избранных плейлистов
 */
internal class FavoritePlaylistsPaginationDataSource :
    LinkPaginationDataSource<FavoritePlaylistId, FavoritePlaylistsPaginationPage>
