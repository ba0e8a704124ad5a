/*
 * Defines the activate/deactivate lifecycle for FSM states, plus marker subinterfaces for
 * particular state kinds.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state

internal interface FsmState {
    fun activate()

    fun deactivate()

    interface PlayingAdGroupState : FsmState

    interface AwaitingPostRollAdGroupState : FsmState

    interface ContentPositionCheckingState : FsmState
}
