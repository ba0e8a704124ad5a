package ru.renritec.common.designsystem.main.components.loader

/**
 * Loader colour style. INVERT follows the active theme, while STATIC_LIGHT and STATIC_DARK stay
 * fixed.
 */
public enum class AppLoaderStyle {

    /**
     * Обычный лоадер для использования во вторичных кнопках, основных лоадерах или заглушках экранов
     */
    DEFAULT,

    /**
     * Цвет лоадера в зависимости от активной темы
     */
    INVERT,

    /**
     * Статичный цвет лоадера для светлой темы
     */
    STATIC_LIGHT,

    /**
     * Статичный цвет лоадера для темной темы
     */
    STATIC_DARK
}
