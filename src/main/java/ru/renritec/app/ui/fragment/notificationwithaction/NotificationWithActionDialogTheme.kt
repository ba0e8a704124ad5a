package ru.renritec.app.ui.fragment.notificationwithaction

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import ru.renritec.app.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * The theme names NotificationWithActionDialogContent reads (written from its calls). They take the
 * values the app's other bottom-sheet dialogs use: the base sheet's background and drag handle,
 * GeolocationDialogContent's text, close icon tint, button colours and font, and the sheet header's
 * close icon without a content description.
 */
internal class NotificationWithActionThemeColors(
    val backgroundPrimary: Color,
    val borderCaption: Color,
    val bodyPrimary: Color,
    val controlPrimary: Color,
    val controlPrimaryAlpha: Float,
    val buttonPrimary: Color,
)

/** Read from the current day/night extended palette, so it follows the theme the dialog is shown in. */
@Composable
internal fun getThemeColors(): NotificationWithActionThemeColors {
    val colors = extendedColors()
    return NotificationWithActionThemeColors(
        backgroundPrimary = colors.neutral1to900,
        borderCaption = colors.neutral700to100,
        bodyPrimary = colors.neutral100to700,
        controlPrimary = colors.neutral300to500,
        controlPrimaryAlpha = 1f,
        buttonPrimary = colors.accent,
    )
}

internal val DialogButtonContentColor: Color = RenritecColor.white

internal val RenriTecFontFamily: FontFamily = ru.renritec.uikit.main.theme.FontFamily.robotoFontFamily

internal val iconClose: Int = R.drawable.ic_close

internal val iconCloseDescription: String? = null
