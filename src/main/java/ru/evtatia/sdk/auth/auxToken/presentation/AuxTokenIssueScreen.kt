/*
 * Draws the consent screen where a signed-in user allows or denies an app's access, switching
 * between content, loading and error bodies by the kind of AuxTokenIssueUiState passed in. All
 * user actions leave through the onBack, onAccess, onDeny and onRetry callbacks, so this code
 * holds no logic beyond layout. Notices arrive on a channel and go through a remembered sender to
 * the Scaffold's snackbar host. The content body stacks a title, the account row and a subtitle
 * listing the requested scopes, with the accept and deny buttons pinned at the bottom.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.camera.core.TopBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import buttons.AcceptButton
import buttons.DenyButton

import effects.CollectChannel

import errors.Error

import images.RemoteImage

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNotificationSender

/**
 * Stateless entry point: the caller owns the state and reacts to the callbacks, and each new state
 * redraws the body.
 */
@Composable
internal fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onAccess: () -> Unit,
    onDeny: () -> Unit,
    onRetry: () -> Unit,
) {
    // One SnackbarHostState is kept across recompositions and shared by the sender and NoticeHost,
    // so a notice sent here shows in the host this Scaffold draws.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNotificationSender(snackbarHostState)
    // Hands each NoticeEvent received from notices to noticeSender.
    CollectChannel(notices) { noticeEvent ->
        noticeEvent.send(noticeSender)
    }
    // systemBarsPadding keeps the top bar and content clear of the status and navigation bars; the
    // inner padding then clears the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackbarHostState,
                noticeSender = noticeSender,
            )
        },
        backgroundColor = YooTheme.colors.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // The state's runtime type picks one of the three bodies, all drawn inside the same
            // padded, full-size column.
            when (state) {
                is AuxTokenIssueUiState.Content -> ContentState(state, onAccess, onDeny)

                is AuxTokenIssueUiState.Progress -> ProgressState()

                is AuxTokenIssueUiState.Error -> ErrorState(state, onRetry)
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight inside the parent column.
 */
@Composable
private fun ColumnScope.ContentState(
    state: AuxTokenIssueUiState.Content,
    onAccess: () -> Unit,
    onDeny: () -> Unit,
) {
    // weight(1f) lets the text block take all leftover height, which pushes both buttons to the
    // bottom of the screen.
    Column(
        modifier = Modifier.weight(1f),
    ) {
        TitleText()
        UserAccountInfo(account = state.account)
        SubtitleText(applicationInfo = state.applicationInfo)
    }
    // While isIssuingToken is true this button shows its loading look; the code here does not
    // disable it.
    AcceptButton(
        modifier = Modifier
            .padding(
                bottom = YooTheme.dimens.spaceM,
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
            )
            .fillMaxWidth(),
        title = stringResource(id = R.string.auth_allow_access_positive_action),
        showLoading = state.isIssuingToken,
        onClick = onAccess,
    )
    // Disabled while a token is being issued, so the user cannot deny in the middle of an accept.
    DenyButton(
        modifier = Modifier
            .padding(
                bottom = YooTheme.dimens.spaceM,
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
            )
            .fillMaxWidth(),
        title = stringResource(id = R.string.auth_allow_access_negative_action),
        enabled = !state.isIssuingToken,
        onClick = onDeny,
    )
}

@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // An empty Modifier leaves the indicator at its default size, centred by the Box.
        CircularProgressIndicator(
            modifier = Modifier,
            color = YooTheme.colors.theme.tint,
        )
    }
}

@Composable
private fun ErrorState(
    state: AuxTokenIssueUiState.Error,
    onRetry: () -> Unit,
) {
    // The failure text from the state is shown with a retry action that calls onRetry.
    Error(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.spaceM)
            .fillMaxSize(),
        message = state.failure,
        actionLabel = stringResource(id = R.string.auth_action_try_again),
        icon = painterResource(R.drawable.ic_close_m),
        onActionClickListener = onRetry,
    )
}

@Composable
private fun TitleText() {
    Text(
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceM,
            ),
        text = stringResource(R.string.auth_allow_access_title),
        style = YooTheme.typography.title,
    )
}

/**
 * Draws the account's avatar and display name side by side, vertically centred.
 */
@Composable
private fun UserAccountInfo(account: UserAccount) {
    Row(
        modifier = Modifier
            .padding(
                top = YooTheme.dimens.spaceXL,
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same placeholder drawable is used while loading and on failure, so a slow or broken
        // avatar URL looks the same; clipping to CircleShape makes the avatar round.
        RemoteImage(
            url = account.avatar.url,
            modifier = Modifier
                .clip(CircleShape)
                .size(YooTheme.dimens.avatarSize),
            placeholder = painterResource(R.drawable.auth_ic_avatar_placeholder),
            error = painterResource(R.drawable.auth_ic_avatar_placeholder),
        )

        // orEmpty turns a null title into blank text.
        Text(
            modifier = Modifier
                .padding(
                    start = YooTheme.dimens.spaceM,
                    end = YooTheme.dimens.spaceM,
                ),
            text = account.displayName.title.orEmpty(),
            style = YooTheme.typography.body,
        )
    }
}

@Composable
private fun SubtitleText(applicationInfo: ApplicationInfo) {
    // The formatted subtitle is followed, with no separator, by every scope's titles flattened in
    // order, each as "— title" plus a newline. For example, scopes with titles [A, B] and [C] add
    // "— A\n— B\n— C\n". With no scopes only the subtitle remains.
    Text(
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM,
                top = YooTheme.dimens.spaceL,
            ),
        text = stringResource(
            id = R.string.auth_allow_access_subtitle,
            applicationInfo.title,
        ) + applicationInfo.scopes
            .flatMap { scope ->
                scope.titles
            }
            .joinToString(separator = "") {
                "— $it" + "\n"
            },
        style = YooTheme.typography.body.copy(color = YooTheme.colors.textSecondary),
    )
}
