/*
 * Three design-time previews render PasswordCreateScreen with an empty Content state, a notice
 * channel that nothing sends on, and empty lambdas for every callback. They differ only in theme
 * palette, remote config, process type and product type. Each preview carries two @Preview
 * annotations, so the tooling draws it once in dark mode and once in light mode.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true
)
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
private fun PasswordCreateScreenWebbankirPreview() {
    // remember keeps one Channel across recompositions; because nothing sends into it, the screen
    // never receives a NoticeEvent in this preview.
    val channel = remember { Channel<NoticeEvent>() }
    // Passing webbankirPalette themes the screen with that palette, unlike the other two previews,
    // which use ThemeProvider's default.
    ThemeProvider(webbankirPalette) {
        // Arguments are positional, so their order must match PasswordCreateScreen's parameter
        // list; the seven empty lambdas make every interaction do nothing.
        PasswordCreateScreen(
            PasswordCreateUiState.Content(false, "", ""),
            channel,
            false,
            remoteConfigWebbankir,
            ProcessType.ENROLLMENT,
            Config.ProductType.WEBBANKIR,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true
)
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
private fun PasswordCreateScreenDefaultPreview() {
    val channel = remember { Channel<NoticeEvent>() }
    // No palette argument here, so ThemeProvider's default theme applies.
    ThemeProvider {
        PasswordCreateScreen(
            PasswordCreateUiState.Content(false, "", ""),
            channel,
            false,
            remoteConfigWebbankir,
            ProcessType.REGISTRATION,
            Config.ProductType.DEFAULT,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true
)
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = true
)
@Composable
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    val channel = remember { Channel<NoticeEvent>() }
    ThemeProvider {
        // This preview pairs remoteConfigDefault with PASSWORD_RECOVERY to show the recovery
        // variant under the default product.
        PasswordCreateScreen(
            PasswordCreateUiState.Content(false, "", ""),
            channel,
            false,
            remoteConfigDefault,
            ProcessType.PASSWORD_RECOVERY,
            Config.ProductType.DEFAULT,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
