/*
 * Renders AuxTokenIssueScreen in light and dark themes for each AuxTokenIssueUiState case: Content
 * at rest, Content while a token is being issued, Error and Progress. Each preview wraps a new
 * Channel for actions and four empty lambdas in remember, so recomposition reuses the same
 * instances and the callbacks do nothing.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.ui.compose.applicationInfo
import ru.evtatia.sdk.auth.ui.compose.userAccount

@PreviewLightDark
@Composable
private fun AuxTokenIssueScreenContentPreview() {
    // Replaces the sample account's display name and avatar with null values to show how the
    // screen looks for an account that has neither.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Content(
            account = userAccount.copy(
                displayNameInfo = DisplayNameInfo(null, false),
                avatarInfo = AvatarInfo(null)
            ),
            applicationInfo = applicationInfo,
            isIssuingToken = false
        ),
        actions = remember { Channel() },
        remember { {} }, remember { {} }, remember { {} }, remember { {} }
    )
}

@PreviewLightDark
@Composable
private fun AuxTokenIssueScreenIssuingTokenPreview() {
    // Keeps the full sample account and sets isIssuingToken to true, showing the details screen
    // while a token request is under way.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Content(
            account = userAccount,
            applicationInfo = applicationInfo,
            isIssuingToken = true,
        ),
        actions = remember { Channel() },
        remember { {} }, remember { {} }, remember { {} }, remember { {} }
    )
}

@PreviewLightDark
@Composable
private fun AuxTokenIssueScreenErrorPreview() {
    // Uses the module's default error string so the preview shows real resource text instead of a
    // placeholder.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Error(
            failure = stringResource(R.string.auth_default_error)
        ),
        actions = remember { Channel() },
        remember { {} }, remember { {} }, remember { {} }, remember { {} }
    )
}

@PreviewLightDark
@Composable
private fun AuxTokenIssueScreenProgressPreview() {
    // Progress carries no data, so only the actions channel and the no-op callbacks are passed.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Progress,
        actions = remember { Channel() },
        remember { {} }, remember { {} }, remember { {} }, remember { {} }
    )
}
