/*
 * State with no group or type; cancels no previous state.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.other

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState

class HiddenControlsState: ControllerState()
