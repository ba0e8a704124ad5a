/*
 * Builds the Roboto Flex font resource with fixed variable-font axis settings and wraps it in a
 * single-font family.
 */
package ru.renritec.common.designsystem.core.typography

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import ru.renritec.common.designsystem.core.R

fun robotoFlexFontFamily(fontWidth: Float): FontFamily = FontFamily(robotoFlexFont(fontWidth = fontWidth))

@OptIn(ExperimentalTextApi::class)
fun robotoFlexFont(fontWidth: Float): Font {
    return Font(
        resId = R.font.roboto_flex,
        variationSettings =
            AppFontVariationSettings(
                fontWidth = fontWidth.toInt(),
            ).fontVariationSettings,
    )
}
