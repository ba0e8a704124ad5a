/*
 * Groups the gallery's own dimension values into nested objects, one per UI element: the border,
 * the top bar, and the alphabet item with its card. Nearly every value reads from the shared
 * AppDimensions spacing, corner radius and border tokens, so changing a shared token changes it
 * here too.
 */
package ru.renritec.common.designsystem.gallery.common.tokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.AppDimensions.CornerRadius
import ru.renritec.common.designsystem.core.tokens.AppDimensions.Spacing

object GalleryComponentsDimensions {

    data object Border {
        val borderWidth: Dp = AppDimensions.Border.borderX
        val borderOffset: Dp = Spacing.spacing2X
        val borderCornerRadius: Dp = CornerRadius.cornerRadius4X
    }

    data object TopBar {
        val verticalPadding: Dp = Spacing.spacing2X
        val horizontalPadding: Dp = Spacing.spacing2X
        val gap: Dp = Spacing.spacing3X
        val iconInternalPadding: Dp = Spacing.spacing2X
    }

    data object AlphabetItem {
        val verticalPadding: Dp = Spacing.spacing3X
        val horizontalPadding: Dp = Spacing.spacing3X
        val gap: Dp = Spacing.spacing3X
        val cornerRadius: Dp = CornerRadius.cornerRadius4X

        data object Card {
            /**
             * The card height is the only fixed literal here rather than a shared token, so
             * changes to the AppDimensions spacing scale do not resize it.
             */
            val height: Dp = 64.dp
            val horizontalPadding: Dp = Spacing.spacing8X
            val cornerRadius: Dp = CornerRadius.cornerRadius4X
            val externalPadding: Dp = Spacing.spacing3X
        }
    }

}
