/*
 * Builds every text style through one helper, so font family and width are shared and only size,
 * line height and weight vary. The styles are grouped in nested objects whose values are computed
 * once, when each object is first accessed.
 */
package ru.renritec.common.designsystem.core.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import ru.renritec.common.designsystem.core.typography.AppFontSizes
import ru.renritec.common.designsystem.core.typography.AppLineHeight
import ru.renritec.common.designsystem.core.typography.robotoFlexFontFamily

/**
 * The design system's text styles, written from their callers (buttons, gallery): titles
 * (`headlineN`), body (`bN`) and caption (`cN`) sizes, R regular and M medium weight, all in
 * Roboto Flex at its normal width.
 */
object AppTypography {

    /**
     * Every style passes the same fontWidth of 100f, the normal width on the family's width axis.
     */
    private fun style(size: TextUnit, lineHeight: TextUnit, weight: FontWeight) = TextStyle(
        fontFamily = robotoFlexFontFamily(fontWidth = 100f),
        fontWeight = weight,
        fontSize = size,
        lineHeight = lineHeight,
    )

    object Title {
        // At each title level the line height is the size plus 8: 28/36, 24/32, 20/28.
        val headline2: TextStyle = style(AppFontSizes.fontSize28, AppLineHeight.lineHeight36, FontWeight.Medium)
        val headline3: TextStyle = style(AppFontSizes.fontSize24, AppLineHeight.lineHeight32, FontWeight.Medium)
        val headline4: TextStyle = style(AppFontSizes.fontSize20, AppLineHeight.lineHeight28, FontWeight.Medium)
    }

    object Body {
        /**
         * b1R is 16/24; b3R and b3M share 14/20 and differ only in weight.
         */
        val b1R: TextStyle = style(AppFontSizes.fontSize16, AppLineHeight.lineHeight24, FontWeight.Normal)
        val b3R: TextStyle = style(AppFontSizes.fontSize14, AppLineHeight.lineHeight20, FontWeight.Normal)
        val b3M: TextStyle = style(AppFontSizes.fontSize14, AppLineHeight.lineHeight20, FontWeight.Medium)
    }

    object Caption {
        /**
         * Captions step down to 12/16 and 10/12, the tightest size-to-line-height pair in the set.
         */
        val c1M: TextStyle = style(AppFontSizes.fontSize12, AppLineHeight.lineHeight16, FontWeight.Medium)
        val c2R: TextStyle = style(AppFontSizes.fontSize10, AppLineHeight.lineHeight12, FontWeight.Normal)
    }
}
