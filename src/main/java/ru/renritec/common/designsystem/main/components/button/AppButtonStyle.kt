package ru.renritec.common.designsystem.main.components.button

/**
 * Button style. STATIC_LIGHT and INVERT keep fixed colours whatever theme is active.
 */
public enum class AppButtonStyle {
    /**
     * Стиль основной кнопки
     */
    PRIMARY,

    /**
     * Стиль вспомогательной кнопки
     */
    SECONDARY,

    /**
     * Стиль третьестепнной кнопки
     */
    TERTIARY,

    /**
     * Стиль кнопки с обводкой
     */
    OUTLINE,

    /**
     * Статичный стиль для светлой темы (для использования вне зависимости от активной темы)
     */
    STATIC_LIGHT,

    /**
     * Статичный стиль для кнопок действий на баннерах
     */
    INVERT,
}
