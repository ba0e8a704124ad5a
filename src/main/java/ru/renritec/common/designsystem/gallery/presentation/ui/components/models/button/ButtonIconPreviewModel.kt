/*
 * Holds one icon-button preview configuration for the gallery. Every field has a default, so the
 * no-argument form gives an ICON, PRIMARY, size L, DEFAULT button, and copy() can change a single
 * field.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button

import models.GalleryModel
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle

data class ButtonIconPreviewModel(
    val contentType: ButtonAddonType = ButtonAddonType.ICON,
    val style: AppButtonStyle = AppButtonStyle.PRIMARY,
    val size: AppButtonSize = AppButtonSize.L,
    val state: AppButtonState = AppButtonState.DEFAULT,
) : GalleryModel {
    enum class ButtonAddonType { ICON, CONTAINER }
}
