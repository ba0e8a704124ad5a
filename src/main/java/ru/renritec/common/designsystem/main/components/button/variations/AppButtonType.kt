package ru.renritec.common.designsystem.main.components.button.variations

/**
 * Вариации кнопки
 */
sealed interface AppButtonType {

    /**
     * Обычная кнопка с текстом
     */
    data class Button(
        val title: String,
        val startContent: AppButtonOtherContentType?,
        val endContent: AppButtonOtherContentType?,
    ) : AppButtonType

    /**
     * Кнопка, которая содержит только иконку или другой контент
     */
    data class ButtonIcon(
        val content: AppButtonOtherContentType
    ) : AppButtonType

}
