/*
 * Renders NicknameScreen for preview on three device profiles, with a fixed idle state, a sample
 * nickname and no-op callbacks.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/**
 * Stacked Preview annotations render this composable once per listed device.
 */
@Preview(
    name = "Pixel 7 Phone",
    device = Devices.PIXEL_7
)
@Preview(
    name = "Foldable",
    device = Devices.FOLDABLE
)
@Preview(
    name = "Tablet",
    device = Devices.TABLET
)
@Composable
private fun NicknameScreenPreview() {
    NicknameScreen(
        state = NicknameUiState.Content(
            isProgress = false,
            nickname = "John"
        ),
        notices = remember { Channel<NoticeEvent>() },
        title = stringResource(id = R.string.auth_nickname_title_change_name),
        onNicknameChanged = {},
        onActionClick = {},
        onBack = {}
    )
}
