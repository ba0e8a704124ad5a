/*
 * Shows a design-time preview of the header with both the close button and the divider on, wrapped
 * in the app's day/night theme so the extended colours resolve.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview(
    showBackground = true,
    showSystemUi = false,
)
@Composable
private fun SimpleBottomSheetHeaderPreview() {
    RenritecThemeDayNight {
        SimpleBottomSheetHeader(
            title = "Заголовок",
            showCloseButton = true,
            showDivider = true,
            onCloseButtonClick = {}
        )
    }
}
