/*
 * Shows a confirmation dialog for unbinding a social account, with a destructive positive button.
 * The message and both button labels come from string resources, and only the title is passed in
 * by the caller. A preview wraps the dialog in the theme behind a button that sets a remembered
 * flag, and dismissing the dialog clears that flag.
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

import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton as Button
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

/**
 * The dialog holds no visibility state, so to close it the caller must stop composing it, as the
 * preview does in onDismissRequest.
 */
@Composable
internal fun UnbindSocialAccountDialog(
    title: String,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // onPositiveClick is forwarded unchanged, so whether the dialog closes after confirming
    // depends on the caller or on ConfirmationDialog.
    ConfirmationDialog(
        title = title,
        message = stringResource(id = R.string.auth_unbind_social_account_dialog_message),
        textPositiveButton = stringResource(id = R.string.auth_unbind_social_account_dialog_action_positive),
        textNegativeButton = stringResource(id = R.string.auth_unbind_social_account_dialog_action_negative),
        isPositiveButtonDestructive = true,
        onPositiveClick = onPositiveClick,
        onDismissRequest = onDismissRequest,
    )
}

@Preview
@Composable
private fun UnbindSocialAccountDialogPreview() {
    // remember keeps the flag across recompositions, and it starts false, so the preview first
    // shows only the button.
    var show by remember {
        mutableStateOf(false)
    }
    ThemeProvider {
        Scaffold {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                Button("Показать диалог", onClick = { show = true })
            }
        }
        // The preview's onPositiveClick does nothing, so the dialog is hidden again only through a
        // dismiss request.
        if (show) {
            UnbindSocialAccountDialog(
                title = "title",
                onPositiveClick = {},
                onDismissRequest = { show = false },
            )
        }
    }
}
