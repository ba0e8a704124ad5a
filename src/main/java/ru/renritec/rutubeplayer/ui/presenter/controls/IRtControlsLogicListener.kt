/*
 * Receives RtConstrolsLogic's output: the overlay state to show and the error to display.
 */
package ru.renritec.rutubeplayer.ui.presenter.controls

import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

interface IRtControlsLogicListener {
    fun switchToState(newState: PlayerUiState)
    fun setError(error: PlayerControlsError)
}
