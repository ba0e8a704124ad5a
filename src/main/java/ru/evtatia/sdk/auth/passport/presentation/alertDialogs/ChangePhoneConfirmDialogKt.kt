/*
 * Shows a confirmation dialog before the user changes their phone number, filling the shared
 * ConfirmationDialog with this module's title, message and button texts and passing both callbacks
 * through unchanged. A preview places a button on a themed screen; pressing it sets a remembered
 * flag that makes the dialog appear.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton as AppButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

/**
 * The dialog has no visibility state of its own, so the caller decides when to compose it and must
 * stop composing it from onDismissRequest to hide it.
 */
@Composable
internal fun ChangePhoneConfirmDialog(
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    ConfirmationDialog(
        title = stringResource(id = R.string.auth_change_phone_confirmation_dialog_title),
        message = stringResource(id = R.string.auth_change_phone_confirmation_dialog_text),
        textPositiveButton = stringResource(id = R.string.auth_change_phone_confirmation_dialog_accept),
        textNegativeButton = stringResource(id = R.string.auth_change_phone_confirmation_dialog_decline),
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest,
    )
}

@Preview(showBackground = true)
@SuppressLint("UnrememberedMutableState")
@Composable
@Suppress("FunctionNaming")
private fun ChangePhoneConfirmDialogPreview() {
    // Starts false so the preview first renders only the button; remember keeps the flag across
    // recompositions triggered by its own changes.
    val isDialogShowing = remember { mutableStateOf(false) }
    ThemeProvider(
        content = {
            Scaffold { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxWidth()
                        .background(color = AppTheme.colors.background),
                    contentAlignment = Alignment.Center
                ) {

                    AppButton(
                        text = "Показать диалог",
                        onClick = {
                            isDialogShowing.value = true
                        }
                    )
                }
            }

            if (isDialogShowing.value) {
                // Composed outside the Scaffold, only while the flag is true; the positive
                // callback does nothing here, so only onDismissRequest resets the flag and removes
                // the dialog.
                ChangePhoneConfirmDialog(
                    onPositiveClick = {},
                    onDismissRequest = { isDialogShowing.value = false },
                )
            }
        }
    )
}
