/*
 * Previews the variant without a title. A null title moves the 24 dp top padding and the larger
 * font onto the description. A null cancelButtonTitle hides the cancel button, so only "Yes" sits
 * at the end of the row. It uses the same theme, background Box and 16 dp outer padding as the
 * full preview.
 */
package ru.renritec.main.feature.confirmation.dialog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview
@Composable
fun ConfirmationDialogScreenWithoutTitlePreview() {
    RenritecThemeDayNight {
        Box(
            modifier = Modifier.background(color = MaterialTheme.colors.background),
        ) {
            ConfirmationDialogScreen(
                args = ConfirmationDialogArgs(
                    title = null,
                    description = "Some confirmation dialog description",
                    cancelButtonTitle = null,
                    successButtonTitle = "Yes",
                    toolbarTitle = "",
                ),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
