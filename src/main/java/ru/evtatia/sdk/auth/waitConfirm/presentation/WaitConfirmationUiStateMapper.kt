/*
 * Converts a domain WaitConfirmation.State into the screen's Content state by copying its
 * estimation, and only the Content case is matched.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

internal fun WaitConfirmation.State.mapToUiState(): WaitConfirmationUiState.Content {
    return when (this) {
        is WaitConfirmation.State.Content -> {
            WaitConfirmationUiState.Content(
                estimation = estimation,
            )
        }
    }
}
