/*
 * Shows a white, rounded Material 3 dialog with a centered title, a shadowed confirm button and a
 * text dismiss button, or nothing at all when show is false. The caller owns visibility. Both the
 * dismiss button and the dialog's own dismiss request go to onDismiss, so the dialog hides only
 * when the caller sets show back to false. Confirm only calls onConfirm and does not close the
 * dialog by itself.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.RenritecColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KidsAlertDialog(
    modifier: Modifier = Modifier,
    show: Boolean = true,
    title: String,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmButtonText: String? = null,
    confirmButtonBackgroundColor: Color = RenritecColor.DarkBlue,
    dismissButtonText: String? = null,
    properties: DialogProperties = DialogProperties(),
    fontSize: TextUnit = 22.sp,
    textColor: Color = RenritecColor.GrayBlue100,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    // When show is false nothing is composed, so the dialog leaves composition entirely rather
    // than being hidden.
    if (show) {
        // The clip comes before the background so the white fill is cut to the 24dp rounded
        // corners; reversing them would paint square white corners.
        AlertDialog(
            onDismissRequest = {
                onDismiss?.invoke()
            },
            modifier = modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White),
            properties = properties,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at 4 lines with a 26sp line height, and anything longer is
                // cut using overflow (an ellipsis by default); onTextLayout lets the caller check
                // the layout result, for example whether the text was truncated.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 28.dp)
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                    overflow = overflow,
                    maxLines = 4,
                    onTextLayout = onTextLayout
                )
                // Horizontal padding is applied before the shadow, so the shadow follows the
                // 24dp-inset button rather than the full dialog width, and it is tinted with the
                // button colour. A null confirmButtonText becomes an empty string, so the button
                // is still drawn, just with no label.
                KidsBoxShadowedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(horizontal = 24.dp)
                        .shadow(
                            elevation = 8.dp,
                            shape = RoundedCornerShape(15.dp),
                            ambientColor = confirmButtonBackgroundColor,
                            spotColor = confirmButtonBackgroundColor
                        ),
                    text = confirmButtonText.orEmpty(),
                    textColor = RenritecColor.White,
                    backgroundColor = confirmButtonBackgroundColor,
                    cornerRadius = 15.dp
                ) {
                    // With onConfirm null, a tap does nothing and the dialog stays open.
                    onConfirm?.invoke()
                }

                // Always drawn, even when dismissButtonText is null; it shares onDismiss with the
                // dialog's dismiss request, so the caller handles both through one path.
                TextButton(
                    onClick = {
                        onDismiss?.invoke()
                    },
                    modifier = Modifier
                        .padding(
                            start = 24.dp,
                            top = 4.dp,
                            end = 24.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                        .height(64.dp)
                ) {
                    Text(
                        text = dismissButtonText.orEmpty(),
                    )
                }
            }
        }
    }
}

/**
 * Only the preview name differs from the day preview; no uiMode is set, so both receive the same
 * arguments.
 */
@Preview(name = "night")
@Composable
private fun SimpleAlertDialogNightPreview() {
    KidsTheme {
        KidsAlertDialog(
            show = true,
            title = "Title",
            confirmButtonText = "Ok",
            dismissButtonText = "Cancel",
            onDismiss = { }
        )
    }
}

@Preview
@Composable
private fun SimpleAlertDialogDayPreview() {
    KidsTheme {
        KidsAlertDialog(
            show = true,
            title = "Title",
            confirmButtonText = "Ok",
            dismissButtonText = "Cancel",
            onDismiss = { }
        )
    }
}
