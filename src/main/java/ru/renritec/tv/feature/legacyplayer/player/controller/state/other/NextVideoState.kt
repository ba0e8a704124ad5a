/*
 * Marker state without group or type; cancels no prior state.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state.other

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerState

class NextVideoState: ControllerState()
