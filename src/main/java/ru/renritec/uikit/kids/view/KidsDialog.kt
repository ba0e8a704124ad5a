/*
 * Shows a modal dialog in the kids style, built on the Material AlertDialog, with a centered
 * title, an optional centered body text and a column of two full-width buttons. The screen width
 * picks one of two sets of font weights, line heights, paddings and button heights, which are
 * chosen once at the top and reused in every slot. The first button confirms and is drawn by one
 * of two button composables depending on isAlert; the second button always dismisses. Two previews
 * show sample dialogs inside KidsTheme on a black backdrop.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The callbacks are called with safe calls, so passing null for onDismiss or onConfirm makes the
 * matching button, or the dismiss request from outside taps and back, do nothing. Null button
 * texts become empty labels.
 */
@Composable
public fun KidsDialog(
    modifier: Modifier = Modifier,
    show: Boolean = true,
    title: String,
    text: AnnotatedString? = null,
    isAlert: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    properties: DialogProperties = DialogProperties()
) {
    // Returning before anything is emitted removes the dialog completely. The caller hides it by
    // recomposing with show set to false, because onDismiss only reports the request and never
    // changes show itself.
    if (!show) return

    // Screens up to 360dp wide get the compact layout
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The boundary is inclusive: a 360dp-wide screen counts as small and gets the compact values,
    // while a 361dp screen does not.
    val isSmall = screenWidth <= 360

    // Copying h4 keeps the theme's font family and size and changes only the weight, W600 on small
    // screens and W700 otherwise.
    val titleStyle = MaterialTheme.typography.h4.copy(
        fontWeight = if (isSmall) FontWeight.W600 else FontWeight.W700
    )
    val titleLineHeight = if (isSmall) 18.sp else 26.sp
    val textLineHeight = if (isSmall) 16.sp else 20.sp

    // A horizontal inset is added only on small screens, so a narrow dialog does not touch the
    // screen edges. Wider screens keep the dialog's own width.
    val dialogHorizontalPadding = if (isSmall) 16.dp else 0.dp
    val dialogVerticalPadding = if (isSmall) 20.dp else 24.dp
    val buttonHeight = if (isSmall) 48.dp else 60.dp
    val buttonsPaddingTop = if (isSmall) 24.dp else 28.dp
    val buttonsFontSize = if (isSmall) 16.sp else 18.sp
    val buttonsLineHeight = if (isSmall) 20.sp else 22.sp

    // The order of the modifiers matters. The horizontal padding comes before the clip, so it
    // stays outside the white rounded card. The vertical padding comes after the background, so it
    // falls inside the card as top and bottom spacing.
    AlertDialog(
        modifier = modifier
            .padding(horizontal = dialogHorizontalPadding)
            .clip(RoundedCornerShape(24.dp))
            .background(color = Color.White)
            .padding(vertical = dialogVerticalPadding),
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                textAlign = TextAlign.Center,
                color = RenritecColor.GrayBlue100,
                style = titleStyle,
                lineHeight = titleLineHeight
            )
        },
        text = if (text.isNullOrEmpty()) null else {
            {
                // This is reached only when the text is neither null nor empty. In the other case
                // the whole slot is passed as null, so AlertDialog lays out no body slot under the
                // title.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    color = RenritecColor.GrayBlue100,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    lineHeight = textLineHeight
                )
            }
        },
        onDismissRequest = { onDismiss?.invoke() },
        buttons = {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = if (isSmall) 20.dp else 24.dp,
                        top = buttonsPaddingTop,
                        end = if (isSmall) 20.dp else 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // isAlert only decides which composable draws the confirm button. Both branches
                // pass the same label, the same onConfirm call, the same white bold text style and
                // full width at buttonHeight, for example 48dp on a 360dp screen.
                if (isAlert) {
                    KidsDismissButton(
                        text = confirmButtonText ?: "",
                        onClick = { onConfirm?.invoke() },
                        textStyle = TextStyle(
                            color = RenritecColor.White, fontSize = buttonsFontSize, fontWeight = FontWeight.W700,
                            letterSpacing = 0.05.em, lineHeight = buttonsLineHeight
                        ),
                        modifier = Modifier.fillMaxWidth().height(buttonHeight)
                    )
                } else {
                    KidsSubmitButton(
                        text = confirmButtonText ?: "",
                        onClick = { onConfirm?.invoke() },
                        textStyle = TextStyle(
                            color = RenritecColor.White, fontSize = buttonsFontSize, fontWeight = FontWeight.W700,
                            letterSpacing = 0.05.em, lineHeight = buttonsLineHeight
                        ),
                        modifier = Modifier.fillMaxWidth().height(buttonHeight)
                    )
                }
                // The gap between the two buttons is 12dp on small screens and 16dp otherwise.
                VerticalSpacer(height = if (isSmall) 12.dp else 16.dp)
                // A transparent background with no elevation makes this a flat, text-only button.
                // Its label is upper-cased here and colored Cerulean, and a click calls the same
                // onDismiss as a dismiss request from outside the dialog.
                Button(
                    onClick = { onDismiss?.invoke() },
                    modifier = Modifier.fillMaxWidth(),
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, Color.White)
                ) {
                    Text(
                        text = (dismissButtonText ?: "").uppercase(),
                        style = TextStyle(
                            color = RenritecColor.Cerulean,
                            fontSize = buttonsFontSize,
                            fontWeight = FontWeight.W700,
                            letterSpacing = 0.05.em,
                            lineHeight = buttonsLineHeight
                        )
                    )
                }
            }
        },
        properties = properties
    )
}

/**
 * This preview leaves isAlert false, so the confirm label goes through KidsSubmitButton, and both
 * button texts are set.
 */
@Preview(showBackground = true, backgroundColor = 0x141836, device = Devices.NEXUS_5)
@Composable
private fun KidsDialogNightPreview() {
    KidsTheme {
        Box(Modifier.fillMaxSize().background(Color.Black), Alignment.Center) {
            KidsDialog(
                title = "Что-то пошло не так",
                text = buildAnnotatedString { append("Отсутствует интернет соединение. Подключитесь к интернету и попробуйте ещё раз") },
                onConfirm = {},
                onDismiss = {},
                confirmButtonText = "На главную",
                dismissButtonText = "Попробовать снова"
            )
        }
    }
}

/**
 * This preview sets isAlert to true, so the same layout instead draws its confirm button with
 * KidsDismissButton.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
private fun KidsDialogDayPreview() {
    KidsTheme {
        Box(Modifier.fillMaxSize().background(Color.Black), Alignment.Center) {

            KidsDialog(
                title = "Вы точно хотите выйти?",
                isAlert = true,
                text = buildAnnotatedString {
                    append("Вы будете отключены от видео чата")
                },
                onConfirm = {},
                onDismiss = {},
                confirmButtonText = "Yes",
                dismissButtonText = "No"
            )
        }
    }
}
