/*
 * Fixed Compose dp tokens for spacing, border width and corner radius. In the Spacing and
 * CornerRadius groups a name ending in nX means n times a 2.dp unit, so spacing8X is 8 × 2 =
 * 16.dp.
 */
package ru.renritec.common.designsystem.core.tokens

import androidx.compose.ui.unit.dp

object AppDimensions {
    object Spacing {
        val spacingNone = 0.dp
        val spacingX = 2.dp
        val spacing2X = 4.dp
        val spacing3X = 6.dp
        val spacing4X = 8.dp
        val spacing5X = 10.dp
        val spacing6X = 12.dp
        val spacing8X = 16.dp
        val spacing10X = 20.dp
        val spacing12X = 24.dp
        val spacing16X = 32.dp
        val spacing24X = 48.dp
    }

    object Border {
        /**
         * Border widths count from a 1.dp unit rather than 2.dp, so borderX is 1.dp and border2X
         * is 2.dp.
         */
        val borderX = 1.dp
        val border2X = 2.dp
    }

    object CornerRadius {
        val cornerRadiusNone = 0.dp
        val cornerRadiusX = 2.dp
        val cornerRadius2X = 4.dp
        val cornerRadius4X = 8.dp
        val cornerRadius6X = 12.dp
        val cornerRadius8X = 16.dp
        val cornerRadius12X = 24.dp
        val cornerRadiusAbsolute = 1000.dp
    }
}
