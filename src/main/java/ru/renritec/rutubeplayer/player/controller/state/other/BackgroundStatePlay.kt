/*
 * Marker state with no group or type, cancelling nothing.
 */
package ru.renritec.rutubeplayer.player.controller.state.other

import ru.renritec.rutubeplayer.player.controller.state.ControllerState

internal class BackgroundStatePlay : ControllerState()
