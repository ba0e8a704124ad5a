/*
 * Maps each domain Sber ID state to the matching UI state, one to one.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId

internal fun SberId.State.mapToUiState(): SberIdUiState {
    return when (this) {
        SberId.State.Empty -> SberIdUiState.Empty
        SberId.State.Waiting -> SberIdUiState.Waiting
    }
}
