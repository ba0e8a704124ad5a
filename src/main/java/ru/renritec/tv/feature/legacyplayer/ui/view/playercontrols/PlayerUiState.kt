/*
 * Screens the player controls can show over the video.
 */
package ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols

enum class PlayerUiState {
    VIDEO_CONTROLS,
    AD,
    EMPTY,
    LOADING,
    ERROR,
    PLAY_AGAIN,
    NEXT_VIDEO,
    SUBSCRIPTION_ERROR
}
