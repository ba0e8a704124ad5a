/*
 * Converts each domain Esia.State into the EsiaUiState of the same name.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia

internal fun Esia.State.mapToUiState(): EsiaUiState = when (this) {
    Esia.State.Empty -> EsiaUiState.Empty
    Esia.State.Waiting -> EsiaUiState.Waiting
}
