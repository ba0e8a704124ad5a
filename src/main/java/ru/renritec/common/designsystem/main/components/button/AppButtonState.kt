package ru.renritec.common.designsystem.main.components.button

/**
 * Button state. An enum holds one value at a time, so a button is never both disabled and loading.
 */
public enum class AppButtonState {
    /**
     * Активное состояние
     */
    DEFAULT,

    /**
     * Состояние заблокированности кнопки
     */
    DISABLED,

    /**
     * Состояние загрузки
     */
    LOADING
}
