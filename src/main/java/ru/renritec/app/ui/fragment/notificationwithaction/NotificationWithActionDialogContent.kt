/*
 * Draws a bottom-sheet-style notification dialog in Compose. A small header draws a rounded drag
 * handle, and a separate content column shows a title with a close button, a description and a
 * full-width action button. Both paint the same theme background, so a caller can stack the header
 * directly above the content and have them read as one sheet. The content keeps no state of its
 * own: it hands taps to the onDismissRequest and onButtonClick lambdas, which do nothing by
 * default. A preview shows the content inside MaterialTheme with sample text.
 */
package ru.renritec.app.ui.fragment.notificationwithaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Drag handle shown on top of the dialog sheet.
@Composable
fun NotificationWithActionDialogHeader(
    modifier: Modifier = Modifier,
) {
    // Only the top corners are rounded; the square bottom lets the header meet the content column
    // below without a visible seam.
    val shape = RoundedCornerShape(
        bottomStart = 0.dp,
        bottomEnd = 0.dp,
        topStart = 14.dp,
        topEnd = 14.dp,
    )
    // The 24.dp height minus the 6.dp top padding and the 5.dp handle leaves 13.dp of background
    // under the handle.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = modifier
            .height(24.dp)
            .background(getThemeColors().backgroundPrimary, shape = shape)
            .padding(top = 6.dp)
    ) {
        // The 2.5.dp corner radius is half of the 5.dp height, so both ends of the handle bar are
        // fully round.
        Spacer(
            modifier = Modifier
                .size(width = 36.dp, height = 5.dp)
                .background(getThemeColors().borderCaption, RoundedCornerShape(2.5.dp))
        )
    }
}

@Preview
@Composable
private fun GeoDialogPreview() {
    MaterialTheme {
        NotificationWithActionDialogContent(
            titleText = "Чтобы загружать и воспроизводить файлы не\u00A0на\u00A0Wi-Fi, разрешите использовать мобильный интернет",
            descriptionText = "Чтобы загружать и воспроизводить файлы не\u00A0на\u00A0Wi-Fi, разрешите использовать мобильный интернет",
            buttonText = "Включить",
            onDismissRequest = { },
            onButtonClick = { },
        )
    }
}

@Composable
fun NotificationWithActionDialogContent(
    modifier: Modifier = Modifier,
    titleText: String,
    descriptionText: String,
    buttonText: String,
    onDismissRequest: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    // The two padding calls add up. A 48.dp navigation bar inset, for example, gives 24 + 48 =
    // 72.dp at the bottom, which keeps the button clear of the system bar. The background comes
    // before the padding, so it also fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getThemeColors().backgroundPrimary)
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the 8.dp spacer and the 24.dp
            // close button. A long title then wraps instead of pushing the button out of the row.
            Text(
                text = titleText,
                modifier = Modifier.Companion.weight(1f),
                color = getThemeColors().bodyPrimary,
                fontSize = 20.sp,
                fontStyle = FontStyle.Normal,
                fontFamily = RenriTecFontFamily,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The close button only calls onDismissRequest; the caller decides whether the dialog
            // actually closes.
            FilledIconButton(
                onClick = onDismissRequest,
                modifier = Modifier.size(24.dp),
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(iconClose),
                    tint = getThemeColors().controlPrimary.copy(alpha = getThemeColors().controlPrimaryAlpha),
                    contentDescription = iconCloseDescription,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = descriptionText,
            color = getThemeColors().bodyPrimary,
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontFamily = RenriTecFontFamily,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 18.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Button(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = getThemeColors().buttonPrimary,
                contentColor = DialogButtonContentColor,
            ),
            content = {
                Text(
                    text = buttonText.uppercase(),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontFamily = RenriTecFontFamily,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.25.sp,
                    lineHeight = 16.sp,
                )
            }
        )
    }
}
