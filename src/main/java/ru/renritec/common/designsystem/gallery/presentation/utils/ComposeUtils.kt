/*
 * Supplies gallery drawing helpers: a composable lookup that turns each theme into its vector
 * icon, and a modifier that can outline an element with a rounded stroke lying outside its own
 * bounds. Both read values only from their arguments and keep no shared state.
 */
package ru.renritec.common.designsystem.gallery.presentation.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.gallery.R
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDimensions
import ru.renritec.common.designsystem.core.R as coreR

@Composable
fun Themes.getIcon(): ImageVector {
    // Exhaustive over the three themes; the system icon comes from the gallery's own resources,
    // while sun and moon come from the core module's resources.
    val iconRes = when (this) {
        Themes.SYSTEM -> R.drawable.ic_ds_theme_system
        Themes.LIGHT -> coreR.drawable.ic_ds_sun
        Themes.DARK -> coreR.drawable.ic_ds_moon
    }
    return ImageVector.vectorResource(iconRes)
}

fun Modifier.drawBorder(
    isShow: Boolean,
    color: Color,
    borderOffset: Dp = GalleryComponentsDimensions.Border.borderOffset,
    width: Dp = GalleryComponentsDimensions.Border.borderWidth,
    cornerRadius: Dp = GalleryComponentsDimensions.Border.borderCornerRadius
): Modifier {
    return this.drawBehind {
        // For a 100x40 px element with a 4 px offset, the rectangle starts at (-4, -4) and
        // measures 108x48; the stroke is centred on that outline, so half of its width spreads
        // further out.
        val offsetPx = borderOffset.toPx()
        if (isShow) {
            val radius = cornerRadius.toPx()
            // The border is drawn outside the content bounds, shifted out by the offset on every side
            drawRoundRect(
                color = color,
                topLeft = Offset(-offsetPx, -offsetPx),
                size = Size(size.width + offsetPx * 2, size.height + offsetPx * 2),
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(width = width.toPx())
            )
        }
    }
}
