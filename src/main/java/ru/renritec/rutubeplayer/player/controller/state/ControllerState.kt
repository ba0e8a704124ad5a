/*
 * Base for player controller states, which may carry a group and a type and may declare that they
 * cancel an earlier state.
 */
package ru.renritec.rutubeplayer.player.controller.state

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType

internal abstract class ControllerState {
    open fun group(): ControllerStateGroup? = null
    open fun type(): ControllerType? = null
    open fun cancelsPrevState(prevState: ControllerState): Boolean = false

    override fun equals(other: Any?): Boolean {
        // Equality is by concrete class only, so all instances of one subclass are equal whatever
        // their fields hold.
        return other is ControllerState && other::class.java == this::class.java
    }

    override fun toString(): String {
        return this::class.simpleName.toString()
    }
}
