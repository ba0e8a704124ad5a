/*
 * Draws a title row with a close button and, when the state has one, a subtitle below it, turning
 * the state's string resource ids into text and passing close clicks back to the caller.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.uikit.main.view.button.CloseButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The default modifier fills the width, and a modifier passed by the caller replaces it instead of
 * adding to it.
 */
@Composable
fun SpeechRecognitionHeader(
    viewState: SpeechRecognitionState,
    onCloseButtonClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Column(modifier = modifier) {
        // Top alignment keeps the button level with the first line of the title when the title
        // wraps.
        Row(verticalAlignment = Alignment.Top) {
            // Weight 1 gives the title the width left after the 16 dp spacer and the button, so a
            // long title wraps instead of pushing the button out.
            Text(
                text = stringResource(viewState.titleResId),
                modifier = Modifier.weight(1f),
                color = extendedColors().textPrimary,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.015.em,
                    lineHeight = 24.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(Modifier.width(16.dp))
            CloseButton(onClick = onCloseButtonClick)
        }
        // With no subtitle id, both the 8-unit spacer and the subtitle are skipped.
        if (viewState.subtitleResId != null) {
            VerticalSpacer(8)
            Text(
                text = stringResource(viewState.subtitleResId ?: 0),
                color = extendedColors().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.025.em,
                lineHeight = 18.sp
            )
        }
    }
}
