/*
 * Maps the contract's Content state to the UI Content state and passes the given failure through
 * unchanged, including null.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract

fun QrAuthFailureContract.State.mapToUiState(
    failure: Failure?,
) = when (this) {
    is QrAuthFailureContract.State.Content -> QrAuthFailureUiState.Content(failure = failure)
}
