package ru.renritec.common.navigation.routers

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Sources are Parcelable, so they can be passed in navigation arguments. DownloadPopup may carry a
 * null videoId, and Unknown covers an unidentified entry. Because the interface is sealed, a when
 * over the source must handle all four cases or have an else.
 */
interface DownloadedVideosRouter {
    /**
     * Переход на экран загруженных видео
     * @param source источник перехода на экран
     */
    fun toDownloadedVideosScreen(source: DownloadsScreenSource)

    /**
     * Переход на экран загруженного плейлиста
     * @param groupId id группы
     * @param listId id плейлиста
     */
    fun toDownloadedPlaylistScreen(
        groupId: String,
        listId: String,
    )

    /**
     * Источники, с которых загрузки могут открыться
     */
    sealed interface DownloadsScreenSource : Parcelable {
        /**
         * Всплывающее окно при загрузке
         *
         * @param videoId - ИД загруженного видео
         */
        @Parcelize
        data class DownloadPopup(val videoId: String?) : DownloadsScreenSource

        /**
         * Таба "Загруженные" в ленте оффлайн
         */
        @Parcelize
        object OwnTab : DownloadsScreenSource

        /**
         * Ссылка на ЭЗ из заглушки оффлайн
         */
        @Parcelize
        object OfflineStub : DownloadsScreenSource

        /**
         * Не определенный источник
         */
        @Parcelize
        object Unknown : DownloadsScreenSource
    }
}
