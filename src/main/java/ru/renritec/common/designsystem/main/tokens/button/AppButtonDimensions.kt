/*
 * Holds the fixed measurements for buttons as Compose Dp values: border widths for focus and
 * outline, and four size presets (L, M, S, XS). Most values come from the core Border,
 * CornerRadius and Spacing tokens, so changing a core token changes every button that uses it;
 * only the icon sizes are literal dp. Because Size is sealed, a `when` over it can cover all four
 * presets without an else branch.
 */
package ru.renritec.common.designsystem.main.tokens.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.renritec.common.designsystem.core.tokens.AppDimensions.Border
import ru.renritec.common.designsystem.core.tokens.AppDimensions.CornerRadius
import ru.renritec.common.designsystem.core.tokens.AppDimensions.Spacing

object AppButtonDimensions {

    data object Focus {
        val borderWidth = Border.border2X
        val borderPadding = Spacing.spacingX
    }

    data object Outline {
        val borderWidth = Border.borderX
    }

    /**
     * Each preset supplies all five values, so code that takes a Size can read any of them without
     * null checks.
     */
    sealed interface Size {
        val cornerRadius: Dp
        val iconSize: Dp
        val containerPadding: Dp
        val titleHorizontalPadding: Dp
        val titleVerticalPadding: Dp

        data object L : Size {
            override val cornerRadius: Dp = CornerRadius.cornerRadius6X
            override val iconSize: Dp = 24.dp
            override val containerPadding: Dp = Spacing.spacing6X

            override val titleHorizontalPadding: Dp = Spacing.spacing6X
            override val titleVerticalPadding: Dp = Spacing.spacingX
        }

        /**
         * M matches L except that its container and horizontal title paddings are spacing4X
         * instead of spacing6X.
         */
        data object M : Size {
            override val cornerRadius: Dp = CornerRadius.cornerRadius6X
            override val iconSize: Dp = 24.dp
            override val containerPadding: Dp = Spacing.spacing4X

            override val titleHorizontalPadding: Dp = Spacing.spacing4X
            override val titleVerticalPadding: Dp = Spacing.spacingX
        }

        /**
         * S moves to 16.dp icons and cornerRadius4X and sets vertical title padding to
         * spacingNone.
         */
        data object S : Size {
            override val cornerRadius: Dp = CornerRadius.cornerRadius4X
            override val iconSize: Dp = 16.dp
            override val containerPadding: Dp = Spacing.spacing4X

            override val titleHorizontalPadding: Dp = Spacing.spacing4X
            override val titleVerticalPadding: Dp = Spacing.spacingNone
        }

        /**
         * XS matches S except that both paddings drop to spacing2X.
         */
        data object XS : Size {
            override val cornerRadius: Dp = CornerRadius.cornerRadius4X
            override val iconSize: Dp = 16.dp
            override val containerPadding: Dp = Spacing.spacing2X

            override val titleHorizontalPadding: Dp = Spacing.spacing2X
            override val titleVerticalPadding: Dp = Spacing.spacingNone
        }
    }
}
