package ru.renritec.app.ui.view.player.tuneview

/**
 * Actions offered in the menu that the More button opens.
 */
enum class MoreMenuItem {
    /**
     * Подписка на канал
     */
    SUBSCRIBE_CHANNEL,

    /**
     * Добавление в Посмотреть позже
     */
    WATCH_LATER,

    /**
     * Пожаловаться на видео
     */
    COMPLAIN,
}
