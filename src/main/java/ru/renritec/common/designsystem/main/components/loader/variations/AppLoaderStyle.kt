package ru.renritec.common.designsystem.main.components.loader.variations

/**
 * Тип лоадера
 */
enum class AppLoaderStyle {
    /**
     * Стандартный, желтый лоадер
     */
    DEFAULT,

    /**
     * Контрастный, в зависимости от темы черный или белый лоадер
     */
    CONTRAST,

    /**
     * Статический, постоянно черный лоадер
     */
    STATIC_LIGHT,

    /**
     * Статический, постоянно белый лоадер
     */
    STATIC_DARK,
}
