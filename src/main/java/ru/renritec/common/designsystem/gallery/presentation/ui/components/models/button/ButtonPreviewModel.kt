/*
 * Holds one full button preview configuration for the gallery: style, size, state, title line
 * mode, and what sits at the start and end. Its defaults give a PRIMARY, size L, DEFAULT,
 * single-line button with icons at both ends.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button

import models.GalleryModel
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle

data class ButtonPreviewModel(
    val style: AppButtonStyle = AppButtonStyle.PRIMARY,
    val size: AppButtonSize = AppButtonSize.L,
    val state: AppButtonState = AppButtonState.DEFAULT,
    val startContentType: ButtonExtrasType = ButtonExtrasType.ICON,
    val titleType: ButtonTitleType = ButtonTitleType.SINGLE_LINE,
    val endContentType: ButtonExtrasType = ButtonExtrasType.ICON,
) : GalleryModel {
    enum class ButtonTitleType { SINGLE_LINE, MULTILINE }
    /**
     * Both startContentType and endContentType use this type, so either side can be set to NONE
     * independently.
     */
    enum class ButtonExtrasType { NONE, ICON, CONTAINER }
}
