package ru.renritec.rutubeplayer.player.controller.state.other

import ru.renritec.rutubeplayer.player.controller.state.ControllerState

/**
 * The player controls are hidden. No group or type, so only findStateByClass finds it. The mobile
 * player controller's copy of the TV legacy player's state (its states stand on this package's
 * ControllerState).
 */
internal class HiddenControlsState : ControllerState()
