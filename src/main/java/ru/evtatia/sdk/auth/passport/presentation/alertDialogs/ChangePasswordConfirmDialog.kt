/*
 * Shows the password-change confirmation dialog by handing the shared ConfirmationDialog a title,
 * a message and accept and decline texts from the auth module's string resources, along with the
 * caller's two callbacks. The preview places a themed button on a full-screen background, and the
 * button sets a remembered flag that composes the dialog until dismissal clears the flag again.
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
 * Has no visibility state, so it is shown for as long as the caller keeps composing it; callers
 * end that by updating their own state in onDismissRequest, as the preview does.
 */
@Composable
internal fun ChangePasswordConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    ConfirmationDialog(
        title = stringResource(id = R.string.auth_change_password_confirmation_dialog_title),
        message = stringResource(id = R.string.auth_change_password_confirmation_dialog_text),
        textPositiveButton = stringResource(id = R.string.auth_change_password_confirmation_dialog_accept),
        textNegativeButton = stringResource(id = R.string.auth_change_password_confirmation_dialog_decline),
        onDismissRequest = onDismissRequest,
        onPositiveClick = onPositiveClick
    )
}

@Composable
@Preview(showBackground = true)
private fun ChangePasswordConfirmDialogPreview() {
    // Because this is remembered state, setting it from the button recomposes the preview, and the
    // dialog branch below then runs.
    var isPreviewVisible by remember { mutableStateOf(false) }

    // Called by its full package name because ThemeProvider has no import in this file.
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

        // Sits outside the Scaffold but inside the theme; with an empty positive callback, only
        // onDismissRequest sets the flag back to false.
        if (isPreviewVisible) {
            ChangePasswordConfirmDialog(
                onPositiveClick = { },
                onDismissRequest = { isPreviewVisible = false }
            )
        }
    }
}
