/*
 * Draws a 56×48 dp tile with a clickable 28 dp icon in the centre and a one-line caption along the
 * bottom edge, plus a preview wrapped in the day/night theme. The caller's modifier shapes the
 * whole tile, while iconModifier reaches only the icon.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag as testTag
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColors

@Composable
internal fun SimpleVerticalFullscreenActionButtonWithText(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    text: String,
    @DrawableRes imageResId: Int,
    tint: Color = RenritecColors.contentColor(),
    onClick: () -> Unit = {},
) {
    // The fixed size is chained after the caller's modifier, so the caller's own modifiers run
    // first.
    Box(
        modifier = modifier.size(56.dp, 48.dp),
    ) {
        // Only this 28 dp button takes onClick; the caption and the rest of the tile do not
        // respond to taps.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.Center)
                .testTag("icon_button"),
        ) {
            // The caller-supplied tint colours only this icon.
            Icon(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                tint = tint,
                modifier = iconModifier.size(28.dp),
            )
        }
        // The caption ignores tint and uses the content colour. Long text is cut to one line with
        // an ellipsis to fit the 56 dp width.
        Text(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .testTag("button_description"),
            text = text,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            color = RenritecColors.contentColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun SimpleVerticalFullscreenActionButtonWithTextPreview() {
    RenritecThemeDayNight {
        // Uses a built-in platform drawable and the default no-op click.
        SimpleVerticalFullscreenActionButtonWithText(
            text = "Text",
            imageResId = android.R.drawable.ic_menu_share,
        )
    }
}
