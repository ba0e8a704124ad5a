/*
 * Shows a confirmation dialog whose title names an OAuth service provider, with all texts taken
 * from string resources. The public composable gets the provider's display name from a private
 * extension and passes both callbacks straight to ConfirmationDialog. The private preview keeps a
 * boolean state that a button sets and the dismiss callback clears, and it composes the dialog
 * only while that state is true.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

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

import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

/**
 * Holds no visibility state of its own: it is shown only while the caller keeps composing it, as
 * the preview does with its flag.
 */
@Composable
fun OpenSocialAccountDialog(
    serviceProvider: OauthServiceProvider,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    ConfirmationDialog(
        title = stringResource(
            id = R.string.auth_social_account_dialog_title, serviceProvider.toSocialAccountName()
        ),
        onPositiveClick = onPositiveClick,
        textPositiveButton = stringResource(id = R.string.auth_social_account_dialog_positive_button),
        textNegativeButton = stringResource(id = R.string.auth_social_account_dialog_negative_button),
        onDismissRequest = onDismissRequest,
    )
}

@Composable
private fun OpenSocialAccountDialogPreview() {
    // remember keeps the flag across recompositions; it starts false, so the dialog stays hidden
    // until the button is pressed.
    val showDialogState = remember { mutableStateOf(false) }

    fun showDialog() {
        showDialogState.value = true
    }

    fun hideDialog() {
        showDialogState.value = false
    }

    fun doNothing() {}

    ThemeProvider {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.backgroundInvert),
                contentAlignment = Alignment.Center
            ) {
                ActionButton("Показать диалог", onClick = { showDialog() })
            }
        }

        // Reading the state here makes this block recompose whenever showDialog or hideDialog
        // changes it.
        if (showDialogState.value) {
            OpenSocialAccountDialog(
                serviceProvider = OauthServiceProvider.SBER,
                onPositiveClick = { doNothing() },
                onDismissRequest = { hideDialog() }
            )
        }
    }
}

/**
 * This has to be composable because stringResource reads the current resources from the
 * composition.
 */
@Composable
private fun OauthServiceProvider.toSocialAccountName(): String {
    return when (this) {
        OauthServiceProvider.SBER -> {
            stringResource(id = R.string.auth_social_account_sber)
        }

        OauthServiceProvider.VK -> {
            stringResource(id = R.string.auth_social_account_vk)
        }

        OauthServiceProvider.ESIA -> {
            stringResource(id = R.string.auth_social_account_esia)
        }

        else -> {
            ""
        }
    }
}
