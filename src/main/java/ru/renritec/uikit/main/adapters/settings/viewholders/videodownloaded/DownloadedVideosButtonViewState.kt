package ru.renritec.uikit.main.adapters.settings.viewholders.videodownloaded

import ru.renritec.uikit.main.adapters.settings.options.DownloadedVideosOption.State

/**
 * Класс для хранения состояния vh
 * @property downloadState - Состояние скачки контента
 * @property onClick - Обработчик нажатия/клика
 * @property videosCounter - Счетчик загруженных файлов
 * @property totalBytes - Итоговый размер всех файлов
 * @property isShowSeparator - Признак видимости разделителя
 * @property isShowArrow - Признак видимости иконки стрелочки
 * @property isEnabled - Признак активности элемента
 */
internal data class DownloadedVideosButtonViewState(
    val downloadState: State = State.ContentNotExist,
    val onClick: () -> Unit = {},
    val videosCounter: Int = 0,
    val totalBytes: String = "0 B",
    val isShowArrow: Boolean = true,
    val isShowSeparator: Boolean = true,
    val isEnabled: Boolean = true,
)
