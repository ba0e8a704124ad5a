/*
 * Renders OauthNotFoundScreen in the IDE preview pane in three states: idle, registration in
 * progress and login in progress. Each preview builds a fixed ui state, an
 * ErrorOauthAccountNotConnected for a different provider with the same sample email, and a
 * ResourceMapper from the preview context. It then passes these to the screen with a null and
 * three no-op lambdas.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Preview
@Composable
private fun EmailEnterScreenPreview() {
    // remember keeps one Channel instance across recompositions, so the screen is not given a new
    // channel each time the preview redraws.
    val channel = remember { Channel<OauthNotFound.Action>() }

    val context = LocalContext.current
    // Both flags false gives the idle content; the other two previews each set exactly one flag,
    // so none shows both at once.
    val uiState = OauthNotFoundUiState.Content(isProgressRegistration = false, isProgressLogin = false)
    val oauthError = ErrorOauthAccountNotConnected(OauthServiceProvider.SBER, null, "test@tt.ru")
    // ResourceMapper is built from the Android context that LocalContext supplies inside the
    // preview.
    val resourceMapper = ResourceMapper(context)

    OauthNotFoundScreen(
        uiState,
        channel,
        oauthError,
        null,
        resourceMapper,
        { },
        { },
        { }
    )
}

@Preview
@Composable
private fun EmailEnterScreenRegistrationProgressPreview() {
    val channel = remember { Channel<OauthNotFound.Action>() }
    val context = LocalContext.current
    // Registration progress is paired with the VK provider.
    val uiState = OauthNotFoundUiState.Content(isProgressRegistration = true, isProgressLogin = false)
    val oauthError = ErrorOauthAccountNotConnected(OauthServiceProvider.VK, null, "test@tt.ru")
    val resourceMapper = ResourceMapper(context)

    OauthNotFoundScreen(
        uiState,
        channel,
        oauthError,
        null,
        resourceMapper,
        { },
        { },
        { }
    )
}

@Preview
@Composable
private fun EmailEnterScreenLoginProgressPreview() {
    val channel = remember { Channel<OauthNotFound.Action>() }
    val context = LocalContext.current
    // Login progress is paired with the ESIA provider.
    val uiState = OauthNotFoundUiState.Content(isProgressRegistration = false, isProgressLogin = true)
    val oauthError = ErrorOauthAccountNotConnected(OauthServiceProvider.ESIA, null, "test@tt.ru")
    val resourceMapper = ResourceMapper(context)

    OauthNotFoundScreen(
        uiState,
        channel,
        oauthError,
        null,
        resourceMapper,
        { },
        { },
        { }
    )
}
