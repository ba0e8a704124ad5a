package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import ru.renritec.common.designsystem.core.tokens.CoreColors
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults
import ru.renritec.common.designsystem.main.tokens.button.AppButtonTypography

/**
 * Dimensions and colours of the view-based design-system buttons (the ru.allevex Java buttons),
 * taken from the design system's button tokens: sizes from [AppButtonDefaults.dimensions], colours
 * by style as [AppButtonDefaults.colors] picks them, from the light or dark palette of the context.
 */
object PathAttributes {

    private fun px(resources: Resources, dp: Dp): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.value, resources.displayMetrics)

    /** The container of a button of this size; an icon-only button is a square of padding, icon, padding. */
    @JvmStatic
    fun layerFor(size: AppButtonSize, resources: Resources, iconOnly: Boolean): ButtonLayer {
        val dimens = AppButtonDefaults.dimensions(size)
        val padding = px(resources, dimens.containerPadding)
        val side = padding * 2 + px(resources, dimens.iconSize)
        return ButtonLayer(side, if (iconOnly) side else 0f, px(resources, dimens.cornerRadius), if (iconOnly) 0f else padding)
    }

    /** Icon size of a button of this size and the spacing between its icons and title. */
    @JvmStatic
    fun contentSizeFor(size: AppButtonSize, resources: Resources, iconOnly: Boolean): ButtonContentSize {
        val dimens = AppButtonDefaults.dimensions(size)
        return ButtonContentSize(px(resources, dimens.iconSize), px(resources, dimens.titleHorizontalPadding))
    }

    /** Container and content dimensions of a button with a title. */
    @JvmStatic
    fun dimensionsFor(resources: Resources, size: AppButtonSize): ButtonDimensionScheme =
        ButtonDimensionScheme(layerFor(size, resources, false), contentSizeFor(size, resources, false))

    /** Title text size of a button of this size, in sp. */
    @JvmStatic
    fun labelTextSize(size: AppButtonSize): Float = when (size) {
        AppButtonSize.L -> AppButtonTypography.Size.L
        AppButtonSize.M -> AppButtonTypography.Size.M
        AppButtonSize.S -> AppButtonTypography.Size.S
        AppButtonSize.XS -> AppButtonTypography.Size.XS
    }.font.fontSize.value

    /** Content and background colours of a style. */
    @JvmStatic
    fun styleFor(context: Context, style: AppButtonStyle): ButtonStyle {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        val content = when (style) {
            AppButtonStyle.PRIMARY -> colors.content.onControlColors.primaryInverted
            AppButtonStyle.STATIC_LIGHT -> colors.content.staticColors.primaryDark
            AppButtonStyle.SECONDARY,
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE,
            AppButtonStyle.INVERT -> colors.content.primary
        }
        val background = when (style) {
            AppButtonStyle.PRIMARY -> colors.controls.primary
            AppButtonStyle.STATIC_LIGHT -> colors.controls.staticColors.primaryLight
            AppButtonStyle.SECONDARY -> colors.controls.secondary
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE -> CoreColors.transparent
            AppButtonStyle.INVERT -> colors.controls.invertColors.primary
        }
        val disabledBackground = colors.controls.stateColors.disabled.toArgb()
        return ButtonStyle(
            ButtonTextColors(content.toArgb(), colors.content.stateColors.disabled.toArgb()),
            ButtonBackground(background.toArgb(), background.toArgb(), disabledBackground)
        )
    }
}
