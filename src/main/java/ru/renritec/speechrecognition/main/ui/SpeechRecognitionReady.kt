/*
 * Renders the idle speech recognition step: a round microphone button above a hint asking the user
 * to press it. A click on the button goes straight to the caller's onMicButtonClicked callback.
 * The composable keeps no state of its own apart from the button's remembered interaction source.
 * A preview shows it inside the day/night theme.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import rt.libs.speechrecognition.R

import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.backgroundColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Stacks the button, a 20 dp gap and the hint in a column centred horizontally. The default
 * modifier stretches the column to full width, so the centring is measured against the parent's
 * width.
 */
@Composable
internal fun SpeechRecognitionReady(
    modifier: Modifier = Modifier.fillMaxWidth(),
    onMicButtonClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MicButton(onClick = { onMicButtonClicked() })
        VerticalSpacer(height = 20.dp)
        // The hint keeps the theme's body1 typography but overrides its size, weight, letter
        // spacing and line height, and takes its colour from the extended primary text colour.
        Text(
            text = stringResource(R.string.speech_hint_press_to_start),
            color = extendedColors().textPrimary,
            style = MaterialTheme.typography.body1.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.015.em,
                lineHeight = 20.sp,
            ),
        )
    }
}

/**
 * Preview only, so the empty callback means a click does nothing.
 */
@Preview
@Composable
private fun SpeechRecognitionReadyPreview() {
    RenritecThemeDayNight {
        SpeechRecognitionReady(onMicButtonClicked = {})
    }
}

/**
 * Circular tappable microphone button, buttonSize wide and filled with backgroundColor.
 */
@Composable
private fun MicButton(
    buttonSize: Dp = 48.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The ripple is bounded and its radius is half of buttonSize, so with the default 48 dp it
    // reaches 24 dp from the centre and fills the circle. The shadow uses the fill colour for both
    // its ambient and spot colours.
    Box(
        modifier = modifier
            .size(buttonSize)
            .background(backgroundColor, CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    radius = buttonSize / 2,
                ),
                onClick = onClick,
            )
            .shadow(
                elevation = 2.dp,
                shape = CircleShape,
                ambientColor = backgroundColor,
                spotColor = backgroundColor
            ),
        contentAlignment = Alignment.Center
    ) {
        // The box centres the icon, and the white tint replaces the drawable's own colours.
        Icon(
            painter = painterResource(R.drawable.speech_ic_padef),
            contentDescription = null,
            tint = Color.White,
        )
    }
}
