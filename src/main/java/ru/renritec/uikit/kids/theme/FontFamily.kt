package ru.renritec.uikit.kids.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import ru.renritec.uikit.kids.R

/**
 * Типографика для "Дети"
 */
public object FontFamily {

    /**
     * Семейство шрифтов типографики.
     */
    public val opensansFontFamily: androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily(
        Font(R.font.opensans_regular),
        Font(R.font.opensans_light, FontWeight.Light),
        Font(R.font.opensans_lightitalic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.opensans_medium, FontWeight.Medium),
        Font(R.font.opensans_mediumitalic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.opensans_semibold, FontWeight.SemiBold),
        Font(R.font.opensans_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),
        Font(R.font.opensans_bold, FontWeight.Bold),
        Font(R.font.opensans_bolditalic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.opensans_extrabold, FontWeight.ExtraBold),
        Font(R.font.opensans_extrabolditalic, FontWeight.ExtraBold, FontStyle.Italic),
    )
}
