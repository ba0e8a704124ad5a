/*
 * Declares callbacks for watching a store's action dispatch, middleware reduction, effect delivery
 * and state changes. Implementers must supply the first two, while the last two default to empty
 * bodies that do nothing.
 */
package ru.renritec.multiplatform.core.mvicore.redux

import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.core.mvicore.Effect
import ru.renritec.multiplatform.core.mvicore.State

interface ReduxStoreTracker<S : State, A : Action, E : Effect> {
    fun onDispatchAction(
        action: A,
        currentState: S,
    )

    fun onReducedMiddlewareAction(
        oldState: S,
        newState: S,
        action: A,
        effect: E?,
    )

    fun onEffectSent(
        currentState: S,
        action: A,
        effect: E,
    ) {}

    fun onStateChanged(
        oldState: S,
        newState: S,
        action: A,
    ) {}
}
