/*
 * Draws the stub state of speech recognition as a column centred horizontally: an image taken from
 * the state's drawable resource, and below it an optional button. The caller's modifier replaces
 * the default full-width one, so a caller that passes its own modifier must add fillMaxWidth
 * itself to keep the column centred across the screen. The button's label and colours come from
 * the theme.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.uikit.main.theme.FontFamily.robotoFontFamily as appFontFamily
import ru.renritec.uikit.theme.disabledButtonBackground
import ru.renritec.uikit.theme.disabledButtonContent
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
public fun SpeechRecognitionStub(viewState: SpeechRecognitionState.Stub, modifier: Modifier = Modifier.fillMaxWidth()) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(painter = painterResource(viewState.imageRes), contentDescription = null)
        // The button is shown only when both its action and its label are set
        if (viewState.onButtonClick != null && viewState.buttonTextRes != null) {
            // The gap is added only together with the button, so a stub showing only the image has
            // no empty space below it.
            VerticalSpacer(24)
            Button(
                onClick = viewState.onButtonClick,
                modifier = Modifier.wrapContentSize().clip(RoundedCornerShape(4)),
                colors = ButtonDefaults.buttonColors(
                    MaterialTheme.colors.primary,
                    MaterialTheme.colors.onPrimary,
                    extendedColors().disabledButtonBackground,
                    extendedColors().disabledButtonContent
                )
            ) {
                Text(
                    text = stringResource(viewState.buttonTextRes).uppercase(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.125.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
