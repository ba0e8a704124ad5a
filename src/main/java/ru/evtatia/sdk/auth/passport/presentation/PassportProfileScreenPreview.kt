/*
 * Renders PassportProfileScreen in each of its three UI states: progress, content with one linked
 * SBER social account, and an error showing the default error string. All three functions use
 * fixed sample data, the same three providers (SBER, VK, ESIA) and callbacks that do nothing, so
 * only the uiState argument differs between them.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.ui.compose.userAccount

@Composable
private fun PassportProfileScreenProgressPreview() {
    PassportProfileScreen(
        uiState = PassportProfileUiState.Progress,
        events = remember { Channel() },
        socialProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA
        ),
        onBackPressed = {},
        onLogoutPressed = {},
        onPasswordFromEmailPressed = {},
        onEditUserpicPressed = {},
        onRegistrationPressed = {},
        onSocialToggle = { _, _ -> },
        onAuthorisationPressed = {},
    )
}

@Composable
private fun PassportProfileScreenContentPreview() {
    PassportProfileScreen(
        uiState = PassportProfileUiState.Content(
            account = userAccount.copy(socialAccounts = listOf(SocialAccount("SBER", OauthServiceProvider.SBER))),
        ),
        events = remember { Channel() },
        socialProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA
        ),
        onBackPressed = {},
        onLogoutPressed = {},
        onPasswordFromEmailPressed = {},
        onEditUserpicPressed = {},
        onRegistrationPressed = {},
        onSocialToggle = { _, _ -> },
        onAuthorisationPressed = {},
    )
}

@Composable
private fun PassportProfileScreenErrorPreview() {
    PassportProfileScreen(
        uiState = PassportProfileUiState.Error(stringResource(R.string.auth_default_error)),
        events = remember { Channel() },
        socialProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA
        ),
        onBackPressed = {},
        onLogoutPressed = {},
        onPasswordFromEmailPressed = {},
        onEditUserpicPressed = {},
        onRegistrationPressed = {},
        onSocialToggle = { _, _ -> },
        onAuthorisationPressed = {},
    )
}
