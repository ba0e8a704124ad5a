/*
 * Collapses the domain state into a single Content UI state: domain Content maps to isProgress
 * false and domain Progress maps to isProgress true.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

internal fun AcceptTerms.State.mapToUiState(): AcceptTermsUiState.Content = when (this) {
    is AcceptTerms.State.Content -> {
        AcceptTermsUiState.Content(
            isProgress = false
        )
    }

    is AcceptTerms.State.Progress -> {
        AcceptTermsUiState.Content(
            isProgress = true
        )
    }
}
