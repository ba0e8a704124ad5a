/*
 * Shows the phone confirmation screen in the Compose preview with a fixed Content state: a sample
 * phone, a code length of six, an empty entered code, a failure message and no progress. The
 * screen is wrapped in the palette-based theme and gets a notice channel and no-op callbacks.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun PhoneConfirmScreenPreview() {
    val processType = ProcessType.CHANGE_EMAIL
    // remember keeps the same channel across recompositions of the preview instead of creating a
    // new one each time.
    val channel = remember { Channel<NoticeEvent>() }
    val nextAvailableFrom = OffsetDateTime.now()

    ThemeProvider(webbankirPalette) {
        // The five empty lambdas make every screen callback do nothing in the preview.
        PhoneConfirmScreen(
            PhoneConfirmUiState.Content(
                phone = "79001234567",
                codeLength = 6,
                confirmCode = "",
                nextAvailableFrom = nextAvailableFrom,
                isProgress = false,
                failure = "Это не тот код. Осталось 2 попытки"
            ),
            channel,
            processType,
            Config.ProductType.WEBBANKIR,
            {},
            {},
            {},
            {},
            {}
        )
    }
}
