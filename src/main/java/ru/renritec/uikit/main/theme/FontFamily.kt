/*
 * Gathers the bundled Roboto font resources into a single Compose font family, so a text style can
 * name a weight and style and get the matching file.
 */
package ru.renritec.uikit.main.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import ru.renritec.uikit.main.R

object FontFamily {

    /**
     * The name is fully qualified because the enclosing object is also called FontFamily. The
     * regular file gets Font's defaults of normal weight and normal style, and no regular-italic
     * file is listed.
     */
    val robotoFontFamily = androidx.compose.ui.text.font.FontFamily(
        Font(R.font.roboto_regular),
        Font(R.font.roboto_thin, FontWeight.Thin),
        Font(R.font.roboto_thinitalic, FontWeight.Thin, FontStyle.Italic),
        Font(R.font.roboto_light, FontWeight.Light),
        Font(R.font.roboto_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_mediumitalic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.roboto_bold, FontWeight.Bold),
        Font(R.font.roboto_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.roboto_black, FontWeight.Black),
        Font(R.font.roboto_blackitalic, FontWeight.Black, FontStyle.Italic),
    )
}
