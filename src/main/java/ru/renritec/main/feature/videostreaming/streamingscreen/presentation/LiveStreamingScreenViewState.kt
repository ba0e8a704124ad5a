/*
 * Immutable snapshot of the live streaming screen's state, from stream identity and status to
 * loading, error and dialog flags.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import ru.renritec.main.feature.videostreaming.core.api.request.StreamStatus

/**
 * The defaults describe the first frame: loading, welcome dialog shown, no stream and no error.
 */
data class LiveStreamingScreenViewState(
    val streamId: String = "",
    val streamUrl: String = "",
    val rtd: String = "",
    val isLive: Boolean = false,
    val status: StreamStatus? = null,
    val isChatEnabled: Boolean = false,
    val isLoading: Boolean = true,
    val isSecondCameraAvailable: Boolean = false,
    val showWelcomeDialog: Boolean = true,
    val showStopDialog: Boolean = false,
    val error: String? = null,
    val showInformationDialog: Boolean = false
)
