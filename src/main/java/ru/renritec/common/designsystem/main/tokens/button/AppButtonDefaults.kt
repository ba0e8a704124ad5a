/*
 * Resolves a button's colors from its style and state, and its size token from its size. The
 * colors function reads the theme palette from LocalAppColor, so it must run in composition. It
 * first builds a disabled scheme, which it returns unchanged for the DISABLED state whatever the
 * style. For any other state it picks content, ripple, background and border per style, while the
 * focused border is the same theme focus color in every case. The dimensions function is a plain
 * lookup from size to token and needs no composition.
 */
package ru.renritec.common.designsystem.main.tokens.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.CoreColors
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle

data object AppButtonDefaults {

    data class AppButtonColorScheme(
        val content: Color,
        val focusedBorder: Color,
        val background: Color,
        val ripple: Color,
        val border: Color?
    )

    @Composable
    fun colors(
        style: AppButtonStyle,
        state: AppButtonState
    ): AppButtonColorScheme {
        val colors = LocalAppColor.current
        /**
         * Every field here except focusedBorder takes a disabled-state color, and the border is
         * null, so a disabled OUTLINE button gets no border color either.
         */
        val colorScheme = AppButtonColorScheme(
            content = colors.content.stateColors.disabled,
            focusedBorder = colors.border.stateColors.focus,
            background = colors.controls.stateColors.disabled,
            ripple = colors.controls.stateColors.disabled,
            border = null
        )

        if (state == AppButtonState.DISABLED) return colorScheme
        val focusBorder = colors.border.stateColors.focus
        val content = when (style) {
            AppButtonStyle.PRIMARY -> colors.content.onControlColors.primaryInverted
            AppButtonStyle.STATIC_LIGHT -> colors.content.staticColors.primaryDark
            AppButtonStyle.SECONDARY,
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE,
            AppButtonStyle.INVERT -> colors.content.primary
        }
        /**
         * The ripple ignores the theme palette: PRIMARY gets opaque white, and every other style
         * gets the same fixed dark color.
         */
        val ripple = when (style) {
            AppButtonStyle.PRIMARY -> Color(0xFFFFFFFF)
            AppButtonStyle.STATIC_LIGHT,
            AppButtonStyle.SECONDARY,
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE,
            AppButtonStyle.INVERT -> Color(0xFF1C1C1E)
        }

        val background = when (style) {
            AppButtonStyle.PRIMARY -> colors.controls.primary
            AppButtonStyle.STATIC_LIGHT -> colors.controls.staticColors.primaryLight
            AppButtonStyle.SECONDARY -> colors.controls.secondary
            // TERTIARY and OUTLINE share a transparent background; only the border below sets
            // OUTLINE apart.
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE -> CoreColors.transparent
            AppButtonStyle.INVERT -> colors.controls.invertColors.primary
        }

        /**
         * Only OUTLINE gets a border color, and every other style leaves it null. None of these
         * when blocks has an else branch, so a new style needs a branch in each one.
         */
        val border = when (style) {
            AppButtonStyle.PRIMARY,
            AppButtonStyle.STATIC_LIGHT,
            AppButtonStyle.SECONDARY,
            AppButtonStyle.TERTIARY,
            AppButtonStyle.INVERT -> null
            AppButtonStyle.OUTLINE -> colors.border.secondary
        }

        return AppButtonColorScheme(
            content = content,
            focusedBorder = focusBorder,
            background = background,
            ripple = ripple,
            border = border
        )
    }

    fun dimensions(
        size: AppButtonSize
    ): AppButtonDimensions.Size {
        return when (size) {
            AppButtonSize.L -> AppButtonDimensions.Size.L
            AppButtonSize.M -> AppButtonDimensions.Size.M
            AppButtonSize.S -> AppButtonDimensions.Size.S
            AppButtonSize.XS -> AppButtonDimensions.Size.XS
        }
    }
}
