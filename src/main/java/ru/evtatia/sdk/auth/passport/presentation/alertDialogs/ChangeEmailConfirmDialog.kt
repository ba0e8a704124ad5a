/*
 * Shows the email-change confirmation dialog by filling the shared ConfirmationDialog with a
 * title, a message and two button texts taken from the auth module's string resources, and passes
 * both callbacks through unchanged. The preview wraps the dialog in the theme behind a button that
 * flips a remembered flag, so the dialog appears only after that button is pressed and leaves
 * again on dismissal.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * Keeps no visibility state of its own, so the caller decides when to compose it; the preview
 * below hides it by clearing its own flag in onDismissRequest.
 */
@Composable
internal fun ChangeEmailConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    ConfirmationDialog(
        title = stringResource(id = R.string.auth_change_email_confirmation_dialog_title),
        message = stringResource(id = R.string.auth_change_email_confirmation_dialog_text),
        textPositiveButton = stringResource(id = R.string.auth_change_email_confirmation_dialog_accept),
        textNegativeButton = stringResource(id = R.string.auth_change_email_confirmation_dialog_decline),
        onDismissRequest = onDismissRequest,
        onPositiveClick = onPositiveClick
    )
}

@Composable
@Preview(showBackground = true)
private fun ChangeEmailConfirmDialogPreview() {
    // Starts false, so the preview first renders only the button; remember keeps the flag across
    // recompositions.
    var isPreviewVisible by remember { mutableStateOf(false) }

    ru.evtatia.sdk.guiCompose.theme.ThemeProvider {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать диалог",
                    onClick = { isPreviewVisible = true }
                )
            }
        }

        // The positive callback does nothing here, so the flag is cleared only through
        // onDismissRequest.
        if (isPreviewVisible) {
            ChangeEmailConfirmDialog(
                onPositiveClick = { },
                onDismissRequest = { isPreviewVisible = false }
            )
        }
    }
}
