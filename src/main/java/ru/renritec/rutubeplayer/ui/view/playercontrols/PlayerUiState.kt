package ru.renritec.rutubeplayer.ui.view.playercontrols

enum class PlayerUiState {
    VIDEO_CONTROLS,
    AD,
    EMPTY,
    LOADING,
    ERROR,
    PLAY_AGAIN,
    NEXT_VIDEO,
    PIP,
    LOADING_WEBVIEW,
    PLAY_PAUSE_WEBVIEW,
    /** The play/pause button alone, e.g. over a paused ad. */
    PLAY_PAUSE
}
