/*
 * Previews the dialog with every text field filled in, so the title, the description and both
 * buttons all render. The screen sits in the day/night theme inside a Box painted with the theme
 * background. The 16 dp padding passed as its modifier lands outside the dialog's own 24 dp inset.
 * Both click callbacks keep their no-op defaults.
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
fun ConfirmationDialogScreenPreview() {
    RenritecThemeDayNight {
        Box(
            modifier = Modifier.background(color = MaterialTheme.colors.background),
        ) {
            ConfirmationDialogScreen(
                args = ConfirmationDialogArgs(
                    title = "Some confirmation dialog title",
                    description = "Some confirmation dialog description",
                    cancelButtonTitle = "No",
                    successButtonTitle = "Yes",
                    toolbarTitle = "",
                ),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
