/*
 * Draws the step shown after positive feedback: a theme-dependent image, title and subtitle, then
 * two stacked buttons in a vertically scrolling column. The primary button calls `onSendClick` and
 * the secondary calls `onCloseClick`; both labels come from the `RateUsState.Positive` value, and
 * nothing here changes state.
 */
package ru.renritec.common.rateus.presentation.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.common.rateus.presentation.RateUsState
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer
import androidx.compose.material.MaterialTheme

@Composable
fun RateUsPositiveFeedbackScreen(
    modifier: Modifier = Modifier,
    state: RateUsState.Positive,
    onSendClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image URL follows the current dark or light app theme.
        val imageUrl = state.getImageUrl(isAppInDarkTheme())
        Image(
            Modifier
                .height(140.dp)
                .align(Alignment.CenterHorizontally),
            imageUrl,
        )
        VerticalSpacer(16.dp)
        Title(state.title)
        VerticalSpacer(12.dp)
        Subtitle(state.subtitle)
        VerticalSpacer(32.dp)
        // The primary button uses fixed white on blue accent, unlike the secondary button, whose
        // colours come from the theme.
        ActionButton(
            text = state.primaryActionButtonText,
            textColor = RenritecColor.white,
            backgroundColor = RenritecColor.blueAccent,
            onClick = onSendClick,
        )
        VerticalSpacer(16.dp)
        ActionButton(
            text = state.secondaryActionButtonText,
            textColor = MaterialTheme.extendedColors.neutral100to700,
            backgroundColor = MaterialTheme.extendedColors.mobileApp,
            onClick = onCloseClick,
        )
        VerticalSpacer(12.dp)
    }
}
