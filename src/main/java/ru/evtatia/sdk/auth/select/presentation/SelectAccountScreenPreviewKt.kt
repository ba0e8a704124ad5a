/*
 * Renders SelectAccountScreen in three Compose previews, all in the Content state for ENROLLMENT
 * with empty callbacks. The first wraps the screen in ThemeProvider with its own palette and
 * passes a remote config. The other two use the DEFAULT product type with a null config and differ
 * only in which account list they show.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
@Preview
private fun SelectAccountScreenContentWebbankirPreview() {
    // The channel is remembered so recomposition keeps one instance; nothing is ever sent to it,
    // so no notice appears.
    val alerts = remember { Channel<NoticeEvent>() }
    ThemeProvider(webbankirPalette) {
        SelectAccountScreen(
            SelectAccountUiState.Content,
            alerts,
            ProcessType.ENROLLMENT,
            Config.ProductType.WEBBANKIR,
            previewConfigWebbankir.remoteConfig,
            accountsMax,
            true,
            false,
            {},
            {},
            {}
        )
    }
}

@Composable
@Preview
private fun SelectAccountScreenProgressDefaultPreview() {
    val alerts = remember { Channel<NoticeEvent>() }
    // Unlike the themed preview, the second boolean is true here and no ThemeProvider wraps the
    // screen.
    SelectAccountScreen(
        SelectAccountUiState.Content,
        alerts,
        ProcessType.ENROLLMENT,
        Config.ProductType.DEFAULT,
        null,
        accounts,
        true,
        true,
        {},
        {},
        {}
    )
}

@Composable
@Preview
private fun SelectAccountScreenProgressDefaultPreview2() {
    val alerts = remember { Channel<NoticeEvent>() }
    SelectAccountScreen(
        SelectAccountUiState.Content,
        alerts,
        ProcessType.ENROLLMENT,
        Config.ProductType.DEFAULT,
        null,
        accountsMax,
        true,
        true,
        {},
        {},
        {}
    )
}
