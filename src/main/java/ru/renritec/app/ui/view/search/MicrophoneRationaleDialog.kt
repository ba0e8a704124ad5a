/*
 * Shows a white rounded panel with a microphone icon, an explanation of the missing microphone
 * permission and two stacked buttons, one for settings and one for cancel. Both buttons are drawn
 * by MicrophoneRationaleButton, which grows and recolours a button while it has focus. Each
 * button's onKeyEvent filter keeps focus inside the pair, so it can only move between them. A
 * LaunchedEffect puts the first focus on the settings button.
 */
package ru.renritec.app.ui.view.search

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.main.theme.FontFamily as AppFonts
import ru.renritec.app.R

/**
 * Диалоговое окно, информирующее пользователя о том, что
 * приложению не хватает разрешений на использование микрофона
 *
 * @param modifier блок, определяющий внешний вид диалога
 * @param onSettingsClick событие нажатия на кнопку перехода в настройки
 * @param onCancelClick событие нажатия на кнопку отмены
 */
@Composable
fun MicrophoneRationaleDialog(
    modifier: Modifier = Modifier,
    onSettingsClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    // ссылки для фокуса
    val settingsRef = FocusRequester()
    // Both requesters are made on every call of the dialog rather than kept with remember;
    // settingsRef is the one the LaunchedEffect below uses.
    val cancelButtonFr = FocusRequester()

    // Lays out three parts side by side, centred vertically: the icon, the explanation text and
    // the column of buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // иконка
        Icon(
            painter = painterResource(id = R.drawable.ic_microphone_alert),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 32.dp,
                top = 16.dp,
                bottom = 16.dp
            )
        )
        // The explanation is cut to at most three lines and ends with an ellipsis when longer, so
        // the row's height stays bounded.
        Text(
            text = stringResource(R.string.microptone_permission_ratioanle),
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 18.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            color = colorResource(R.color.main_black),
            fontSize = 22.sp,
            fontFamily = AppFonts.robotoFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // The buttons are stacked vertically, so focus moves between them with the up and down
        // keys.
        Column(
            modifier = Modifier.padding(top = 25.dp, end = 32.dp, bottom = 25.dp)
        ) {
            // кнопка перехода в настройки
            MicrophoneRationaleButton(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    // с верхней кнопки фокус можно перевести только вниз, «Назад» пропускается дальше
                    .onKeyEvent {
                        // Returning true marks the event as handled. This is true for every
                        // key-down except Down and Back, so Up, Left and Right cannot move focus
                        // off this button. Key-up events and those two keys pass on.
                        it.type == KeyEventType.KeyDown &&
                            it.key != Key.DirectionDown &&
                            it.key != Key.Back
                    },
                buttonText = stringResource(R.string.microptone_permission_ratioanle_settings_button),
                focusRequester = settingsRef,
                onClick = { onSettingsClick() }
            )
            // кнопка отмены
            MicrophoneRationaleButton(
                // с нижней кнопки фокус можно перевести только вверх, «Назад» пропускается дальше
                modifier = Modifier.onKeyEvent {
                    // The mirror of the top filter: key-down events other than Up and Back are
                    // consumed, so only Up can leave this button.
                    it.type == KeyEventType.KeyDown &&
                        it.key != Key.DirectionUp &&
                        it.key != Key.Back
                },
                buttonText = stringResource(R.string.microptone_permission_ratioanle_cancel_button),
                focusRequester = cancelButtonFr,
                onClick = { onCancelClick() }
            )
        }
        // The key Unit never changes, so this runs once when the dialog enters composition. That
        // happens after the buttons above have attached their requesters.
        LaunchedEffect(Unit) {
            // Starts with the settings button focused, so the focus-only styling and key filters
            // take effect at once.
            settingsRef.requestFocus()
        }
    }
}

/**
 * Builds a fixed 130×44 dp button that tracks its own focus. On focus it scales up, turns its
 * background from grey_30 to grey_90 and its text white.
 */
@Composable
private fun MicrophoneRationaleButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    focusRequester: FocusRequester,
    onClick: () -> Unit = {}
) {
    // Kept across recompositions and written only by the onFocusChanged callback below.
    var isFocused by remember {
        mutableStateOf(false)
    }
    val focusScale = if (isFocused) 1.05f else 1f
    // Animates the scale between 1 and 1.05 instead of jumping. At 1.05 the 130×44 dp button is
    // drawn at about 136.5×46.2 dp.
    val animatedFocusScale by animateFloatAsState(focusScale)
    // Holds a colour resource id, not a colour; it is resolved with colorResource when passed to
    // buttonColors.
    val bgColor = if (isFocused) R.color.grey_90 else R.color.grey_30

    // The caller's modifier comes first, so its padding and key filter sit outside the fixed width
    // and height. The scale comes last, so growing changes only drawing and never layout.
    Button(
        modifier = modifier
            .width(130.dp)
            .height(44.dp)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Focus arriving through the requester or through key navigation both land here
                // and drive the styling.
                isFocused = it.isFocused
            }
            .scale(animatedFocusScale),
        elevation = null,
        shape = RoundedCornerShape(6.dp),
        onClick = { onClick() },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(bgColor)
        )
    ) {
        Text(
            text = buttonText,
            color = if (isFocused) Color.White else colorResource(R.color.black_90_percent),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.robotoFontFamily,
            letterSpacing = 0.02.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun MicrophoneRationaleButtonPreview() {
    // Previews the button unfocused, with a throwaway requester, so it shows its grey style.
    MicrophoneRationaleButton(
        buttonText = stringResource(R.string.microptone_permission_ratioanle_settings_button),
        focusRequester = FocusRequester()
    )
}

@Preview(showBackground = true)
@Composable
private fun MicrophoneRationaleDialogPreview() {
    // Uses the default empty callbacks.
    MicrophoneRationaleDialog()
}
