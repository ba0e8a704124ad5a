/*
 * Marker state without group or type that cancels nothing.
 */
package ru.renritec.rutubeplayer.player.controller.state.other

import ru.renritec.rutubeplayer.player.controller.state.ControllerState

internal class PipControlsState : ControllerState()
