/*
 * States of the failure screen: Init draws an empty body, and Content carries the message and
 * whether support is offered.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

internal sealed interface AuthFinishingFailureUiState {

    data object Init : AuthFinishingFailureUiState

    data class Content(
        val showSupportButton: Boolean = false,
        val failure: String
    ) : AuthFinishingFailureUiState
}
