/*
 * Content is the only state and holds a nullable failure; null renders as canceled.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import ru.evtatia.sdk.auth.api.model.Failure

sealed interface QrAuthFailureUiState {

    data class Content(val failure: Failure?) : QrAuthFailureUiState
}
