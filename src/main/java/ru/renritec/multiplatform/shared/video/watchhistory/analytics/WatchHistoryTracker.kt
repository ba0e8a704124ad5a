package ru.renritec.multiplatform.shared.video.watchhistory.analytics

/**
 * Сервис для трекинга аналитики для истории просмотров
 */
interface WatchHistoryTracker {
    fun deleteWatchHistory()

    /**
     * contentId identifies the single deleted video reported in the event.
     */
    fun deleteVideoSuccess(
        contentId: String
    )

    fun deleteHistorySuccess()
}
