// Written from its callers (part evqr, session 56): QrAuthInfoScreen draws one of these; the failures are already messages.
package ru.evtatia.sdk.auth.qrAuth.info.presentation

sealed interface QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState
    data class Content(val info: String) : QrAuthInfoUiState
    data class ErrorInfo(val failure: String) : QrAuthInfoUiState
    data class ErrorAccept(val failure: String) : QrAuthInfoUiState
}
