package ru.renritec.common.designsystem.main.components.button

/**
 * Размер кнопки
 */
public enum class AppButtonSize {

    /**
     * Размер для кнопки с иконкой.
     */
    L,

    /**
     * Размер для основных кнопок.
     */
    M,

    /**
     * Размер для кнопок-действий на баннерах.
     */
    S,

    /**
     * Размер для вспомогательных кнопок.
     */
    XS
}
