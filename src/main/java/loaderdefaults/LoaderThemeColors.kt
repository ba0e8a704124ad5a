package loaderdefaults

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.toArgb
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors

/**
 * The view-based loader's arc colours (written from the view AppLoader's calls), as the Compose
 * loader's [ru.renritec.common.designsystem.main.tokens.loader.AppLoaderDefaults] picks them from
 * the light or dark palette the context's night mode gives. The index names one of twelve colours
 * in the order of their names: the styles contrast, default, static dark and static light, each at
 * 0%, 100% and 50% of the style's colour.
 */
object LoaderThemeColors {

    /** The colour at [index] as an ARGB int; the tokens are resolved colours already, so [resolveRefs] changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun colorFromAttr(context: Context, index: Int, resolveRefs: Boolean): Int {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        val color = when (index / 3) {
            0 -> colors.content.onControlColors.primaryInverted
            1 -> colors.content.primary
            2 -> colors.content.staticColors.primaryDark
            3 -> colors.content.staticColors.primaryLight
            else -> throw IndexOutOfBoundsException("No loader colour at $index")
        }
        val alpha = when (index % 3) {
            0 -> 0f
            1 -> 1f
            else -> 0.5f
        }
        return color.copy(alpha = alpha).toArgb()
    }
}
