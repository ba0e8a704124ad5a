/*
 * Two states of the play button: PLAY and PAUSE.
 */
package ru.renritec.tv.feature.legacyplayer.model

enum class PlayButtonState {
    PLAY, PAUSE
}
