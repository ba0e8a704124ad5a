/*
 * Immutable snapshot of the TV QR sign-in screen's display state.
 */
package ru.renritec.dranevik.screen.qr.tv

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Defaults describe the first frame: loading shown, timer preset to "01:00".
 */
data class QrViewState(
    val isLoading: Boolean = true,
    val qrGenerationUrl: String = "",
    val visibleUrl: String = "",
    val remainingTimeState: RemainingTimeState = RemainingTimeState(MutableStateFlow("01:00")),
    val activationCode: String = "",
    val isSafeModeEnabled: Boolean = false,
)
