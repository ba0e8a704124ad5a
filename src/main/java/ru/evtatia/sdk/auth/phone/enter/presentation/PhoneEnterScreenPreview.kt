/*
 * Renders PhoneEnterScreen in two IDE previews. The first uses a Content state with the "+7"
 * calling code, no predefined phone and no progress, plus a Sber login config with Sber ID
 * enabled. The second uses PreLoad with no config. Both pass a Channel kept across recompositions
 * by remember, and empty lambdas for the five trailing arguments.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Preview
@Composable
private fun PhoneEnterScreenPreview() {
    PhoneEnterScreen(
        PhoneEnterUiState.Content(
            CountryCallingCode("+7", "RU", "Россия"),
            predefinedPhone = null,
            isProgress = false
        ),
        remember { Channel() },
        previewConfigDefault.copy(
            processType = Config.ProcessType.LOGIN_SBER,
            isSberIdEnabled = true
        ),
        ProcessType.REGISTRATION,
        OauthResult.OauthLinkStatus.ACCOUNT_CREATED,
        false,
        {},
        {},
        {},
        {},
        {}
    )
}

@Preview
@Composable
private fun PhoneEnterScreenPreLoadPreview() {
    // PreLoad carries no data, so this preview passes null for both nullable arguments.
    PhoneEnterScreen(
        PhoneEnterUiState.PreLoad,
        remember { Channel() },
        null,
        ProcessType.CHANGE_EMAIL,
        null,
        false,
        {},
        {},
        {},
        {},
        {}
    )
}
