package ru.renritec.multiplatform.shared.managers.favourites.legacy

import ru.renritec.rutubecore.manager.playlist.PlaylistableState

/**
 * Objects are matched to their playlist state by videoId.
 */
@Deprecated("Use getVideoFavouriteInfoAsStateFlow()")
interface IPlaylistable {

    /**
     * Идентификатор видео для связи между объектом и его состоянием добавления в плейлист
     */
    val videoId: String

    /**
     * Выполнение операции по добавлению/удалению видео из плейлиста
     */
    fun setState(state: PlaylistableState)
}
