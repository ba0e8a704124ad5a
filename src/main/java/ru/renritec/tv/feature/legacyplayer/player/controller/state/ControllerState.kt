/*
 * Base for controller states: equality compares runtime class only, so two instances of one
 * subclass are equal even with different constructor values.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state

/**
 * Состояния контроллера.
 */
abstract class ControllerState {
    open fun group(): ControllerStateGroup? = null
    open fun type(): ControllerType? = null
    open fun cancelsPrevState(prevState: ControllerState): Boolean = false

    override fun equals(other: Any?): Boolean =
        other is ControllerState && other.javaClass == javaClass

    override fun toString(): String =
        this::class.simpleName.toString()
}
