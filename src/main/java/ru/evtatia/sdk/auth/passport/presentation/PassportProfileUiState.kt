/*
 * The three states of the passport profile screen: waiting with no data, a loaded account, or a
 * failure message string.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.api.account.model.UserAccount

internal sealed interface PassportProfileUiState {

    data object Progress : PassportProfileUiState

    data class Content(
        val account: UserAccount
    ) : PassportProfileUiState

    data class Error(
        val failure: String
    ) : PassportProfileUiState
}
