/*
 * Shows a rounded card telling the user that notifications are off, with a title, an explanatory
 * body and an outlined button that hands control back to the caller through openAppSettingsScreen.
 * The widget keeps no state: texts come from string resources, most colours come from the theme's
 * extendedColors, and the click is passed straight to the supplied lambda, so the caller decides
 * what opening the settings screen does.
 */
package ru.renritec.main.feature.profile.notificationsettings.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.notificationsettings.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun NotificationDisabledWidget(
    modifier: Modifier = Modifier,
    openAppSettingsScreen: () -> Unit,
) {
    // Padding comes before background, so the outer 12dp stays transparent and the rounded fill is
    // drawn only inside it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(12.dp)
            .fillMaxWidth()
            .background(
                MaterialTheme.extendedColors.whiteToPrimary,
                RoundedCornerShape(15.dp),
            )
    ) {
        // The column's own align(Center) overrides the Box's TopStart content alignment, so the
        // content block is centred in the card, with 24dp of inner space around it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp)
        ) {
            // Although the column aligns children to Start, each child sets CenterHorizontally, so
            // all three items are centred; textAlign Center also centres wrapped lines.
            Text(
                text = stringResource(R.string.profile_notifications_layout_title),
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
                color = MaterialTheme.extendedColors.neutral100to700,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.profile_notifications_layout_body),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                ),
                color = MaterialTheme.extendedColors.neutral100to700,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // The top and horizontal paddings come before the button's own border and background,
            // so the 12dp gap above and the 24dp side insets lie outside the cerulean outline.
            OutlinedButton(
                onClick = openAppSettingsScreen,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp)
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, color = RenritecColor.cerulean),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.profile_settings_open),
                )
            }
        }
    }
}

/**
 * Renders the widget with a no-op click handler inside RenritecThemeDayNight, which supplies the
 * theme that its colours are read from.
 */
@Composable
private fun NotificationDisabledWidgetPreview() {
    RenritecThemeDayNight {
        NotificationDisabledWidget(
            openAppSettingsScreen = {},
        )
    }
}
