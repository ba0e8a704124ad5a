/*
 * Design-time previews of AuthLoadingScreen, one for the progress state and one for the error
 * state, using no-op callbacks and a channel that nothing sends to, so no notice appears.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel

@Preview
@Composable
private fun AuthLoadingScreenProgressPreview() {
    AuthLoadingScreen(
        state = AuthLoadingUiState.Progress,
        notices = remember { Channel() },
        onFinish = { },
        onReload = { },
        onBack = { },
    )
}


@Preview
@Composable
private fun AuthLoadingScreenErrorPreview() {
    // isSocialAccountFailure = true previews the OAuth failure variant; the generic retry branch
    // has no preview here.
    AuthLoadingScreen(
        state = AuthLoadingUiState.Error("dsds", isSocialAccountFailure = true),
        notices = remember { Channel() },
        onFinish = { },
        onReload = { },
        onBack = { },
    )
}
