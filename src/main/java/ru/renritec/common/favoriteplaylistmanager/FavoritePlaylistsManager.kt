package ru.renritec.common.favoriteplaylistmanager

import kotlinx.coroutines.flow.Flow
import ru.renritec.common.favoriteplaylistmanager.analytics.ActionSource
import ru.renritec.common.favoriteplaylistmanager.domain.models.FavoritePlaylistStatus

internal interface FavoritePlaylistsManager {

    /**
     * Добавить плейлист в избранное
     */
    fun addPlaylistToFavorite(
        playlistId: String,
        source: ActionSource,
    )

    /**
     * Removal without confirmation; takes an ActionSource from the analytics package, the same as
     * adding.
     */
    fun removePlaylist(
        playlistId: String,
        source: ActionSource,
    )

    /**
     * Flow of FavoritePlaylistStatus for one playlist, unlike the single Boolean returned by
     * getIsPlaylistFavorite.
     */
    fun getFavoritePlaylistStatusAsFlow(playlistId: String): Flow<FavoritePlaylistStatus>

    /**
     * Получаем статус для плейлиста
     */
    fun getIsPlaylistFavorite(
        playlistId: String,
    ) : Boolean

    /**
     * Takes only the id, with no ActionSource, unlike removePlaylist and addPlaylistToFavorite.
     */
    fun removePlaylistWithConfirmation(
        playlistId: String
    )

    /**
     * Отправляем событие обновления вкладок плейлистов
     */
    fun refreshPlaylistsTabs(eventData: Pair<Boolean, Int>)

    /**
     * Подписка на события обновления вкладок плейлистов
     */
    fun observeRefreshPlaylistsTabsEvent(): Flow<Pair<Boolean, Int>>

    /**
     * Принимает id автора и возвращает true, если для него разрешено добавление плейлиста в избранное
     */
    fun isAddingPlaylistToFavoriteAllowedForAuthor(authorId: Int): Boolean

    /**
     * Подписка на события добавления и удаления плейлиста из избранного
     */
    fun observeAddOrRemovePlaylistEvent(): Flow<Pair<String, Boolean>>
}
