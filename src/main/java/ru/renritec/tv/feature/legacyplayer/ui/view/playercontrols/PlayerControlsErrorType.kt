/*
 * Kinds of playback error shown by the player controls.
 */
package ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols

enum class PlayerControlsErrorType {
    Default,
    Adult
}
