/*
 * UI state for the wait screen, where Content carries only the estimation time.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

internal sealed interface WaitConfirmationUiState {

    data class Content(
        val estimation: OffsetDateTime,
    ) : WaitConfirmationUiState
}
