package ru.renritec.common.designsystem.main.tokens.loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

/**
 * The loader's colours: its arc fades in from the start (0%, 50%, 100% of the style's colour), the colour being the
 * content colour of the surface each style stands on (the page, a primary control, black, white).
 */
data object AppLoaderDefaults {

    data class AppLoaderColorScheme(
        val loaderColor0: Color,
        val loaderColor50: Color,
        val loaderColor100: Color,
    )

    @Composable
    fun colors(style: AppLoaderStyle): AppLoaderColorScheme {
        val colors = LocalAppColor.current
        val color = when (style) {
            AppLoaderStyle.DEFAULT -> colors.content.primary
            AppLoaderStyle.INVERT -> colors.content.onControlColors.primaryInverted
            AppLoaderStyle.STATIC_LIGHT -> colors.content.staticColors.primaryLight
            AppLoaderStyle.STATIC_DARK -> colors.content.staticColors.primaryDark
        }
        return AppLoaderColorScheme(color.copy(alpha = 0f), color.copy(alpha = 0.5f), color)
    }
}
