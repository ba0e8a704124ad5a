/*
 * Draws the first rating step: a theme-dependent image, title and subtitle, a five-star bar and
 * one action button, all in a vertically scrolling column. The screen keeps no state of its own:
 * the stars show `state.rate`, and a star tap only reports its 1-based position through
 * `onRateChange`, so the caller must supply a new state to change what is drawn. The button's
 * colours follow `state.isActionButtonActive`, and taps go to `onRateUsButtonClick`.
 */
package ru.renritec.common.rateus.presentation.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.renritec.common.rateus.R
import ru.renritec.common.rateus.presentation.RateUsState
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun RateUsInitialScreen(
    modifier: Modifier = Modifier,
    state: RateUsState.Initial,
    onRateChange: (Int) -> Unit,
    onRateUsButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image URL is chosen from whether the app is in dark theme, so the picture changes
        // with the theme.
        val imageUrl = state.getImageUrl(isAppInDarkTheme())
        Image(
            Modifier
                .height(100.dp)
                .align(Alignment.CenterHorizontally),
            imageUrl,
        )
        VerticalSpacer(16.dp)
        Title(state.title)
        VerticalSpacer(8.dp)
        Subtitle(state.subtitle)
        VerticalSpacer(16.dp)
        RatingBar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            rate = state.rate,
            onRateChange = onRateChange
        )
        // The text and background colours read the same flag, so the button switches between white
        // on blue accent and the theme's neutral pair as one.
        val textColor = when {
            state.isActionButtonActive -> RenritecColor.white
            else -> MaterialTheme.extendedColors.neutral500to300
        }
        val backgroundColor = when {
            state.isActionButtonActive -> RenritecColor.blueAccent
            else -> MaterialTheme.extendedColors.neutral800to50
        }
        // The click handler is passed whatever the active flag is; the flag changes only the
        // button's colours here.
        ActionButton(
            text = state.actionButtonText,
            textColor = textColor,
            backgroundColor = backgroundColor,
            onClick = onRateUsButtonClick
        )
        VerticalSpacer(12.dp)
    }
}

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rate: Int?,
    onRateChange: (Int) -> Unit,
) {
    // Star positions run from 1 to 5, and a star is filled when `rate` is at least its position;
    // for example, rate 3 fills stars 1 to 3 in blue accent and leaves 4 and 5 outlined and
    // neutral.
    Row(
        modifier.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (1..5).forEach { index ->

            val iconId = when {
                // A null rate is checked first so the later comparisons run on a non-null Int;
                // null leaves all five stars outlined.
                rate == null -> R.drawable.ic_star_outlined
                rate >= index -> R.drawable.ic_star_filled
                else -> R.drawable.ic_star_outlined
            }

            val color = when {
                rate == null -> MaterialTheme.extendedColors.neutral300to500
                rate >= index -> RenritecColor.blueAccent
                else -> MaterialTheme.extendedColors.neutral300to500
            }

            // The clickable modifier comes after `size` and before `padding`, so the whole 52 dp
            // square takes the tap while the drawn star is inset by 10 dp on each side.
            Icon(
                imageVector = ImageVector.vectorResource(iconId),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .clickableWithoutIndication { onRateChange(index) }
                    .padding(10.dp),
                tint = color,
            )
        }
    }
}
