/*
 * Defines the Inter font family for Compose text, mapping regular and semibold resource files to
 * Normal and SemiBold weights.
 */
package ru.renritec.adsdk.ui.tv.internal.uikit.common

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ru.renritec.adsdk.ui.tv.R

internal object Font {

    val interFamily = FontFamily(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_semibold, FontWeight.SemiBold)
    )

}
