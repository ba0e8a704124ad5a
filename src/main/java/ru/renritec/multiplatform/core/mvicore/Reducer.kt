package ru.renritec.multiplatform.core.mvicore

/**
 * Interface to implement by developer
 * to process some specific action and change store's state.
 */
interface Reducer<S : State, A : Action, E : Effect> {
    /**
     * Reduces state to a new state according to a given action.
     */
    fun reduce(state: S, action: A): Pair<S?, E?>
}
