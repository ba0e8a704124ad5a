/*
 * Draws a button's extra content inside a Box aligned to the top start, either by running a
 * caller's composable or by drawing a vector icon loaded from a resource id.
 */
package ru.renritec.common.designsystem.main.components.button.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType

@Composable
internal fun AppButtonOtherContent(
    type: AppButtonOtherContentType,
    tint: Color,
    iconSize: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Tint and iconSize apply only to the Icon branch, while Container content is drawn
        // exactly as the caller supplies it; the icon has no content description.
        when (type) {
            is AppButtonOtherContentType.Container -> type.content()
            is AppButtonOtherContentType.Icon -> Icon(
                modifier = Modifier.size(iconSize),
                imageVector = ImageVector.vectorResource(type.iconResId),
                contentDescription = null,
                tint = tint
            )
        }
    }
}
