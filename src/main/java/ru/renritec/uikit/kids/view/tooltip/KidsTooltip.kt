package ru.renritec.uikit.kids.view.tooltip

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.view.tooltip.RenritecTooltip
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

/**
 * UIKit компонент: тултип.
 *
 * @see [RenritecTooltip]
 */
@Composable
fun KidsTooltip(
    modifier: Modifier = Modifier,
    tooltipBodyModifier: Modifier = Modifier,
    tooltipBodyText: String = "",
    tooltipBodyTextStyle: TextStyle = MaterialTheme.typography.h5,
    textAlign: TextAlign = TextAlign.Center,
    textFontWeight: FontWeight = FontWeight.Bold,
    tooltipArrowModifier: Modifier = Modifier,
    tooltipArrowDirection: TooltipArrowDirection = TooltipArrowDirection.BOTTOM,
    tooltipArrowColor: Color = Color.White,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The default text style is read from the caller's theme before KidsTheme applies, so only
    // MaterialTheme lookups inside RenritecTooltip see the kids theme.
    KidsTheme {
        // The arrow shape is built from the same direction passed to RenritecTooltip, so the
        // triangle's apex always points where the arrow is placed.
        RenritecTooltip(
            modifier = modifier,
            textModifier = tooltipBodyModifier,
            text = tooltipBodyText,
            textStyle = tooltipBodyTextStyle,
            textAlign = textAlign,
            fontWeight = textFontWeight,
            backgroundModifier = tooltipArrowModifier,
            direction = tooltipArrowDirection,
            shape = TriangleShape(tooltipArrowDirection),
            backgroundColor = tooltipArrowColor,
            onTextLayout = onTextLayout,
        )
    }
}
