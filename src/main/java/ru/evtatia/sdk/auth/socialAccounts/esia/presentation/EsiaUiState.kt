package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

/** The ESIA binding screen's UI state. */
sealed interface EsiaUiState {
    data object Empty : EsiaUiState
    data object Waiting : EsiaUiState
}
