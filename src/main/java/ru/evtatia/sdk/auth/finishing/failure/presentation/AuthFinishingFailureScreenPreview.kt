/*
 * Previews the failure screen in Content with the support button on, so both buttons and the
 * default error text render.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun AuthFinishingFailureScreenPreview() {
    AuthFinishingFailureScreen(
        state = AuthFinishingFailureUiState.Content(
            showSupportButton = true,
            failure = stringResource(ru.evtatia.sdk.auth.R.string.auth_default_error)
        ),
        notices = remember { Channel<NoticeEvent>() },
        onSupportClick = {},
        onActionClick = {},
        onBack = {}
    )
}
