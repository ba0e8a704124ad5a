/*
 * Composes the email confirmation screen twice with fixed sample data: once in the default theme
 * with the default remote config and product type, and once in the webbankir palette with the
 * webbankir config and product type. Both pass the same Content (empty code and email, confirm
 * enabled, offers checked, no failure, resend five seconds ahead) and only empty callbacks.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.channels.Channel

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette

import ru.evtatia.sdk.guiCompose.theme.AppThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
fun EmailConfirmScreenDefaultPreview() {
    // remember keeps one Channel across recompositions, and this function never sends anything to
    // it.
    val channel = remember { Channel<NoticeEvent>() }
    AppThemeProvider {
        // Arguments are positional and must follow the screen's parameter order. The state is not
        // remembered, so every recomposition rebuilds it with a fresh now() plus five seconds.
        EmailConfirmScreen(
            EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            channel,
            true,
            remoteConfigDefault,
            ProcessType.CHANGE_EMAIL,
            Config.ProductType.DEFAULT,
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { }
        )
    }
}

@Composable
fun EmailConfirmScreenWebbankirPreview() {
    val channel = remember { Channel<NoticeEvent>() }
    AppThemeProvider(
        webbankirPalette
    ) {
        // Same arguments as the default variant except for the remote config and the product type.
        EmailConfirmScreen(
            EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            channel,
            true,
            remoteConfigWebbankir,
            ProcessType.CHANGE_EMAIL,
            Config.ProductType.WEBBANKIR,
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { }
        )
    }
}
