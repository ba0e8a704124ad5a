/*
 * Draws an onboarding hint as a purple tooltip bubble with an arrow on top, and lays a close icon
 * button over the bubble's top-right corner. The Box stacks both children in the same area, so the
 * button draws above the tooltip body, and tapping it only forwards to onClosePressed.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.view.KidsIconButton
import ru.renritec.uikit.kids.view.tooltip.KidsTooltip
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

/**
 * Both parameters have defaults, so a bare call shows an empty bubble whose close button does
 * nothing.
 */
@Composable
fun KidsOnboardingTooltip(
    text: String = "",
    onClosePressed: () -> Unit = {},
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // Background comes before padding in the chain, so the purple rounded shape fills the
        // padded area too. The 44.dp end padding is much wider than the 20.dp start padding, which
        // keeps the text out of the top-right corner where the close button sits.
        KidsTooltip(
            tooltipBodyText = text,
            tooltipBodyModifier = Modifier
                .background(
                    color = RenritecColor.mediumPurple,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 44.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            tooltipBodyTextStyle = TextStyle(
                color = RenritecColor.white,
                fontSize = 18.sp,
                lineHeight = 22.sp
            ),
            textAlign = TextAlign.Start,
            textFontWeight = FontWeight.Medium,
            tooltipArrowModifier = Modifier
                .padding(start = 180.dp)
                .height(8.dp)
                .width(16.dp),
            tooltipArrowDirection = TooltipArrowDirection.TOP,
            tooltipArrowColor = RenritecColor.mediumPurple,
        )
        // Declared after the tooltip, so it is drawn on top of it; align(TopEnd) pins it to the
        // Box's top-right corner.
        KidsIconButton(
            iconRes = R.drawable.hide_onboarding_tooltip,
            onClick = onClosePressed,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopEnd),
            vertical = 8.dp,
            horizontal = 8.dp,
        )
    }
}
