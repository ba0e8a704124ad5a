/*
 * Renders the success screen in the Compose preview with sample application info, an idle notice
 * channel and do-nothing callbacks, so the layout can be seen without a view model.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun AuthFinishingSuccessScreenPreview() {
    // The channel is remembered across recompositions; nothing is ever sent on it, so no notice
    // appears.
    val channel = remember { Channel<NoticeEvent>() }
    val uiState = AuthFinishingSuccessUiState.Content(
        ApplicationInfo("test0", listOf(Scope("1", listOf("qqq", "www", "eee")))),
    )
    // Each lambda is remembered separately and passed by position, so their order must match the
    // screen's parameters.
    val noOpCallback = remember { {} }
    val noOpCallbackFour = remember { {} }
    val noOpCallbackFive = remember { {} }
    val noOpCallbackSeven =  remember { {} }
    val noOpCallbackTen =  remember { {} }

    AuthFinishingSuccessScreen(
        uiState,
        channel,
        noOpCallback,
        noOpCallbackFour,
        noOpCallbackFive,
        noOpCallbackSeven,
        noOpCallbackTen
    )
}
