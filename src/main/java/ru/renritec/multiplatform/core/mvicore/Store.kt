/*
 * Declares a store that exposes its current state as a StateFlow, its side effects as a Flow, and
 * accepts actions through dispatch.
 */
package ru.renritec.multiplatform.core.mvicore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Store<S : State, A : Action, E : Effect> {
    fun observeState(): StateFlow<S>

    fun observeSideEffect(): Flow<E>

    fun dispatch(action: A)
}
