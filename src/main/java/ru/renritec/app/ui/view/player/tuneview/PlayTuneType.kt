package ru.renritec.app.ui.view.player.tuneview

/**
 * Kinds of buttons shown in the player tune view.
 */
enum class PlayTuneType {
    /**
     * Кнопка выбора качества
     */
    QUALITY_SELECT,

    /**
     * Кнопка скоростей
     */
    SPEED_SELECT,

    /**
     * Кнопка субтитров
     */
    SUBTITLE,

    /**
     * Кнопка Еще открывающая меню
     */
    MORE_MENU,
}
