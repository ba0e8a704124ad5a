/*
 * Converts a domain PassportProfile.State into the screen's UI state. Init, Loading and
 * BindingProcess all become Progress, Error text comes from resourceMapper, and Content also
 * records on resultData whether the account has an email.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PassportProfile.State.mapToUiState(
    resourceMapper: ResourceMapper,
    resultData: ResultData
): PassportProfileUiState {
    return when (this) {
        is PassportProfile.State.Content -> {
            // This side effect runs on every Content mapping. It passes true only when the email
            // title is non-null, so an account without an email reports false.
            resultData.setUserHasEmail(account.email.title != null)
            PassportProfileUiState.Content(account = account)
        }
        is PassportProfile.State.Error -> {
            PassportProfileUiState.Error(failure = resourceMapper.map(failure))
        }
        is PassportProfile.State.Init -> {
            PassportProfileUiState.Progress
        }
        is PassportProfile.State.Loading -> {
            PassportProfileUiState.Progress
        }
        is PassportProfile.State.BindingProcess -> {
            PassportProfileUiState.Progress
        }
    }
}
