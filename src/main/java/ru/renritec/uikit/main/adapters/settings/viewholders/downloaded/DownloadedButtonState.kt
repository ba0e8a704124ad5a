package ru.renritec.uikit.main.adapters.settings.viewholders.downloaded

// Состояние кнопки скачивания видео
enum class DownloadedButtonState {
    // начальное состояние с кнопкой для скачивания
    DEFAULT,

    // в процессе скачивания
    DOWNLOADING,

    // состояние удачного скачивания
    DOWNLOAD_SUCCESSFUL
}
