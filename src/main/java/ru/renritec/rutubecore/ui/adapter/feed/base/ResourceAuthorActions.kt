package ru.renritec.rutubecore.ui.adapter.feed.base

/**
 * Интерфейс для обработки действий с автором ячейки
 */
interface ResourceAuthorActions {
    /**
     * Действие при нажатии
     *
     * @param channelId канал автора
     */
    fun onAuthorClicked(channelId: String?)
}
