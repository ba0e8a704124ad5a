// Theme colours of the search rows by number (the obfuscated org.slf4j.helpers.m lookup), written from its callers.
package ru.renritec.app.ui.fragment.search.adapter.holder

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.toArgb
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors

/**
 * The colours the search screen's rows and bar take by number, from the light or dark palette the
 * context's night mode gives: 4 the active filters icon (accent), 79 the row icons and arrows
 * (secondary content), 83 the row's bottom line (tertiary border).
 */
object SearchRowThemeColors {

    /** The colour at [index] as an ARGB int; the tokens are resolved colours already, so [resolveRefs] changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun colorAt(context: Context, index: Int, resolveRefs: Boolean): Int {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        val color = when (index) {
            4 -> colors.accent.contentColors.content
            79 -> colors.content.secondary
            83 -> colors.border.tertiary
            else -> throw IndexOutOfBoundsException("No search row colour at $index")
        }
        return color.toArgb()
    }
}
