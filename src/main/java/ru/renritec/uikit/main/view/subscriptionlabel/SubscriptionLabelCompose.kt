/*
 * Draws a small subscription badge: a localized string in white on the theme's subscribeLabel
 * colour, inside a shape with only the top-start and bottom-end corners rounded. The text size is
 * bounded by AutoResizeText between 10sp and 1sp.
 */
package ru.renritec.uikit.main.view.subscriptionlabel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.text.AutoResizeText

@Composable
fun SubscriptionLabel(
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    topStartRadius: Dp = 6.dp,
    bottomEndRadius: Dp = 0.dp
) {
    // When showLabel is false nothing is emitted, so the caller's modifier is dropped and no space
    // is reserved.
    if (showLabel) {
        // Clip comes before background so the fill takes the rounded shape, and padding comes last
        // so it sits inside the coloured area; with default radii only the 6dp top-start corner is
        // rounded.
        AutoResizeText(
            modifier = modifier
                .clip(
                    RoundedCornerShape(
                        topStart = topStartRadius,
                        bottomEnd = bottomEndRadius
                    )
                )
                .background(MaterialTheme.extendedColors.subscribeLabel)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = stringResource(R.string.subscribe_label_text),
            maxFontSize = 10.sp,
            minFontSize = 1.sp,
            color = RenritecColor.white,
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.4.sp,
                lineHeight = 16.sp
            ),
        )
    }
}
