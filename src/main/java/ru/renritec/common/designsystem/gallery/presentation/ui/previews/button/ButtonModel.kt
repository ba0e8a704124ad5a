/*
 * Describes one button configuration: its design-system style, size and state, plus a content
 * layout that is either an icon-only button or a button with optional start and end content around
 * a title.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.previews.button

import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button.ButtonPreviewModel.ButtonTitleType

internal data class ButtonModel(
    val style: AppButtonStyle,
    val size: AppButtonSize,
    val state: AppButtonState,
    val type: ButtonType,
) {
    sealed interface ButtonType {

        data class ButtonIcon(
            val content: ButtonIconOtherContentType = ButtonIconOtherContentType.ICON
        ) : ButtonType

        /**
         * Both side slots are nullable and default to ICON, and the title defaults to SINGLE_LINE.
         */
        data class Button(
            val startContent: ButtonOtherContentType? = ButtonOtherContentType.ICON,
            val titleType: ButtonTitleType = ButtonTitleType.SINGLE_LINE,
            val endContent: ButtonOtherContentType? = ButtonOtherContentType.ICON,
        ) : ButtonType
    }
}
