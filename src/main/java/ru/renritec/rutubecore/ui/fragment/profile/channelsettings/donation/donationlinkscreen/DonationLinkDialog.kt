/*
 * Shows an alert dialog with a title, a message and a single confirm button, with both texts
 * styled in the Roboto font family and the theme's neutral100to700 color. A preview renders it
 * inside the day/night theme.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.view.dialog.SimpleAlertDialog

/**
 * Delegates to SimpleAlertDialog. Each text style is a copy of the current MaterialTheme
 * typography that changes only the color, font family and line height (20sp for the title, 18sp
 * for the body). The confirm label is the platform's OK string, and onConfirmClicked does nothing
 * by default.
 */
@Composable
fun DonationLinkDialog(
    title: String,
    message: String,
    onConfirmClicked: () -> Unit = {},
) {
    SimpleAlertDialog(
        title = title,
        text = message,
        titleTextStyle = MaterialTheme.typography.subtitle1.copy(
            color = MaterialTheme.getExtendedColors().neutral100to700,
            fontFamily = FontFamily.robotoFontFamily,
            lineHeight = 20.sp,
        ),
        textStyle = MaterialTheme.typography.body2.copy(
            color = MaterialTheme.getExtendedColors().neutral100to700,
            fontFamily = FontFamily.robotoFontFamily,
            lineHeight = 18.sp,
        ),
        onConfirm = onConfirmClicked,
        confirmButtonText = stringResource(android.R.string.ok),
    )
}

/**
 * Leaves out onConfirmClicked, so pressing the confirm button in the preview has no effect.
 */
@Preview
@Composable
private fun DonationsLinkDialogPreview() {
    RenritecThemeDayNight {
        DonationLinkDialog(
            title = "Ссылка на нетфлтикс",
            message = "Проверим, является ли вход в аккаунт в Renritec посредством ссылки аналогом наряда. Если да, по завершению проверки обязательно заполним наряд.",
        )
    }
}
