/*
 * Converts the domain OauthNotFound.State into the screen's OauthNotFoundUiState.Content, turning
 * each progress state into one boolean flag.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

/**
 * The when has no else branch, so a new State subtype stops compilation here; the result never has
 * both flags true.
 */
internal fun OauthNotFound.State.mapToUiState(): OauthNotFoundUiState.Content {
    return when (this) {
        is OauthNotFound.State.Content -> OauthNotFoundUiState.Content(
            isProgressRegistration = false,
            isProgressLogin = false,
        )

        is OauthNotFound.State.ProgressLogin -> OauthNotFoundUiState.Content(
            isProgressRegistration = false,
            isProgressLogin = true,
        )

        is OauthNotFound.State.ProgressRegistration -> OauthNotFoundUiState.Content(
            isProgressRegistration = true,
            isProgressLogin = false,
        )
    }
}
