package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.toArgb
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors

/**
 * Icon colours of the view-based design-system views (written from IconView's and ModelLabelLayout's calls):
 * the content colour of the light or dark palette, as [PathAttributes.styleFor] picks it, and the same colour at alpha 0.1 for the ripple.
 */
object IconColorStyles {

    @JvmStatic
    fun createIconStyle(context: Context, color: IconColor): LinkColorScheme {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        val content = when (color) {
            IconColor.PRIMARY -> colors.content.primary
        }
        return LinkColorScheme(content.toArgb(), content.copy(alpha = 0.1f).toArgb())
    }
}
