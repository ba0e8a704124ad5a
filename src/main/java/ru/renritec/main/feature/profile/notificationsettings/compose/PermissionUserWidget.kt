/*
 * Draws one notification-permission row: a title and description on the left and a switch on the
 * right, all inside one full-width clickable row. The widget holds no toggle state of its own. The
 * switch shows whatever `checked` the caller passes. A tap on the row or on the switch only
 * invokes `onClick`, so the caller must update `checked` for the switch to change. The text is
 * built through `PermissionDescription`, which uses `PermissionText` for both lines so they share
 * one style.
 */
package ru.renritec.main.feature.profile.notificationsettings.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun PermissionUserWidget(
    modifier: Modifier = Modifier,
    checked: Boolean,
    title: String,
    description: String,
    onClick: () -> Unit = {}
) {
    // Because `clickable` comes before `padding` in the modifier chain, the 16dp vertical padding
    // is also part of the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            )
            .padding(vertical = 16.dp)
            .appiumTag("notification_permission_widget_surface"),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text only the width left after the switch and its 12dp start
        // padding. Long text then wraps or ellipsizes instead of pushing the switch out of the
        // row.
        PermissionDescription(
            modifier = Modifier
                .weight(1f),
            title = title,
            description = description
        )

        // The new value from the switch is discarded. If the caller does not change `checked` in
        // `onClick`, the switch stays in its old position.
        Switch(
            modifier = Modifier
                .padding(start = 12.dp)
                .appiumTag("switch"),
            checked = checked,
            // Toggling the switch is handled the same way as clicking the whole row
            onCheckedChange = { onClick() },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.extendedColors.accent,
                checkedTrackColor = MaterialTheme.extendedColors.accent,
                checkedTrackAlpha = 0.38f,
                uncheckedThumbColor = MaterialTheme.extendedColors.primaryGrayFg,
                uncheckedTrackColor = MaterialTheme.extendedColors.primaryGrayBg,
                uncheckedTrackAlpha = 1f
            ),
        )
    }
}

@Composable
fun PermissionDescription(
    modifier: Modifier = Modifier,
    title: String,
    description: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at one line, so a long title ends in an ellipsis.
        PermissionText(
            modifier = Modifier
                .appiumTag("notification_permission_title"),
            text = title,
            color = MaterialTheme.extendedColors.neutral900to1,
            maxLines = 1
        )
        VerticalSpacer(2.dp)
        // The description keeps the unlimited default line count, so long text wraps and makes the
        // row taller.
        PermissionText(
            modifier = Modifier
                .appiumTag("notification_permission_description"),
            text = description,
            color = RenritecColor.baliHai,
        )
    }
}

/**
 * With the default `maxLines` of `Int.MAX_VALUE`, the ellipsis overflow never triggers. It only
 * applies when a caller passes a smaller limit, as the title does with 1.
 */
@Composable
fun PermissionText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    )
}
