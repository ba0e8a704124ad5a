package ru.evtatia.sdk.auth.select.presentation

/** The account choice screen's UI state. */
sealed interface SelectAccountUiState {
    data object Content : SelectAccountUiState
}
