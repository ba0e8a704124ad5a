package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models

/**
 * Данные для описания сохраненных видео
 */
sealed interface DownloadOptionState {

    /**
     * Загрузки не закончились
     *
     * @param downloadedCount число загружаемых записей
     */
    class Downloading(
        val downloadedCount: Int
    ) : DownloadOptionState

    /**
     * Записей не существует
     */
    object ContentNotExist : DownloadOptionState

    /**
     * Данные загрузки
     *
     * @param downloadedCount число загруженных записей
     * @param totalBytes общий размер загрузок
     */
    class ContentExist(
        val downloadedCount: Int,
        val totalBytes: String,
    ) : DownloadOptionState
}
