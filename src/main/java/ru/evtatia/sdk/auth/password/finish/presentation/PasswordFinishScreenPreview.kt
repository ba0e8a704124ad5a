/*
 * Supplies two Compose previews of the finish screen, one for each UI state. Each is wrapped in
 * AppThemeProvider with webbankirPalette so AppTheme colors and dimensions resolve. The callbacks
 * are no-ops and nothing is sent on the notice channel, so no snackbar appears.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun PasswordFinishScreenContentPreview() {
    // Remembered so recomposition keeps one channel instead of handing the screen a new one each
    // time.
    val notices = remember { Channel<NoticeEvent>() }
    AppThemeProvider(webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            notices = notices,
            onBack = {},
            onActionClick = {},
        )
    }
}

@Preview
@Composable
private fun PasswordFinishScreenLoginPreview() {
    val notices = remember { Channel<NoticeEvent>() }
    AppThemeProvider(webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            notices = notices,
            onBack = {},
            onActionClick = {},
        )
    }
}
