/*
 * Contract for the ad engine's state machine states: each is activated and deactivated, and only
 * the ad-group-playing state also receives Media3 load results.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3LoadResultEvent

internal interface FsmState {

    fun activate()
    fun deactivate()

    interface AwaitingPostRollAdGroupState : FsmState
    interface ContentPositionCheckingState : FsmState

    interface PlayingAdGroupState : FsmState {
        fun onMedia3LoadResultEventReceived(event: Media3LoadResultEvent)
    }

}
