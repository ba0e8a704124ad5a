/*
 * Groups the Inter regular and semibold fonts into one family, so text picks a file by its weight.
 */
package ru.renritec.uikit.tv.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import ru.renritec.uikit.tv.R

object FontFamily {
    /**
     * Other requested weights are matched to the nearer of these two fonts.
     */
    val interFontFamily = androidx.compose.ui.text.font.FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_semibold, FontWeight.SemiBold)
    )
}
