/*
 * Declares a suspending action handler that gets a state getter and a dispatcher, and returns an
 * optional action.
 */
package ru.renritec.multiplatform.core.mvicore

interface Middleware<S : State, A : Action> {
    suspend operator fun invoke(
        action: A,
        stateProvider: () -> S,
        dispatch: (A) -> Unit
    ): A?
}
