package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

/** The Sber ID binding screen's UI state. */
sealed interface SberIdUiState {
    data object Empty : SberIdUiState
    data object Waiting : SberIdUiState
}
