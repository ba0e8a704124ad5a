package ru.renritec.multiplatform.shared.managers.favourites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.managers.favourites.legacy.IPlaylistable

/**
 * Менеджер избранного
 *
 * Отвечает за составление списка избранного и работу с ним
 */
interface FavouritesManager {

    /**
     * Событие при добавлении/удалении видео из списка избранного.
     */
    val playlistAddRemoveEvent: Flow<Pair<String, Boolean>>

    /**
     * Добавление видео в избранное или удаление
     *
     * @param videoId id видео
     * @param onError колбек ошибки
     * @param onSuccess колбек успешного выполнения
     */
    fun toggleFavourite(
        videoId: String,
        onError: ((reason: Any) -> Unit)? = null,
        onSuccess: ((added: Boolean) -> Unit)? = null,
    )

    /**
     * Проверка, находится ли видео в избранном
     *
     * @param videoId id видео
     *
     * @return true - находится в избранном
     */
    fun isVideoFavourite(videoId: String): Boolean

    /**
     * Подписаться на события добавления/удаления из избранного
     *
     * @param listener реализация интерфейса IPlaylistable
     */
    @Deprecated("Use getVideoFavouriteInfoAsStateFlow()")
    fun addListener(listener: IPlaylistable)

    /**
     * Отписаться от событий добавления/удаления из избранного
     *
     * @param listener реализация интерфейса IPlaylistable, для которой удалится подписка
     */
    @Deprecated("Use getVideoFavouriteInfoAsStateFlow()")
    fun removeListener(listener: IPlaylistable)

    /**
     * Состояние, находится ли в избранном
     *
     * @param videoId id контента для которого надо получить информацию
     *
     * @return [StateFlow]
     */
    fun getVideoFavouriteInfoAsStateFlow(videoId: String): StateFlow<VideoFavouriteInfo>

    /**
     * Индикатор процесса добавления/удаления из избранного
     *
     * @param videoId id видео
     * @param scope скоуп вью модели родительской
     *
     * @return состояние из [Boolean]
     */
    fun getVideoFavouriteIsNowProcessing(videoId: String, scope: CoroutineScope): StateFlow<Boolean>

    /**
     * Причина возникновения ошибки
     */
    sealed interface Reason {
        /**
         * Не авторизован
         */
        object Unauthorized

        /**
         * Неизвестная причина
         */
        object Unknown
    }
}
