/*
 * Callback contract for player controls, adding play, error-button and seek-to-millisecond events
 * to the select-video listener.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols

import ru.renritec.rutubeplayer.ui.view.PlayerSelectVideoView

interface IPlayerControlsListener : PlayerSelectVideoView.IPlayerSelectVideoListener {

    fun onPlayButtonClick()

    fun onErrorButtonClick()

    fun seekToMs(millis: Long)
}
