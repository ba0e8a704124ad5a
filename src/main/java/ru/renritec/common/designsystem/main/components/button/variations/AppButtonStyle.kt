package ru.renritec.common.designsystem.main.components.button.variations

/**
 * Вид кнопки
 */
enum class AppButtonStyle {
    /**
     *          primary
     * Основная кнопка
     */
    PRIMARY,

    /**
     *          secondary
     * Кнопка для второстепенных действий
     */
    SECONDARY,

    /**
     *          tertiary
     * Эта кнопка используется в целом для реализации минорных действий на экране и неосновных форм действий
     */
    TERTIARY,

    /**
     *          outline
     * Кнопка в форме контура
     */
    OUTLINE,

    /**
     *          static-light
     * Кнопка только светлой темы
     */
    STATIC_LIGHT,

    /**
     *          contrast
     * Кнопка светлая в темной теме/темная в светлой теме
     */
    CONTRAST,
}
