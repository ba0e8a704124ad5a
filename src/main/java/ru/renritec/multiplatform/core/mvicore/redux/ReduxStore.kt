package ru.renritec.multiplatform.core.mvicore.redux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.core.mvicore.Effect
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.mvicore.State
import ru.renritec.multiplatform.core.mvicore.Store

/**
 * A store of one state: each dispatched action goes through every reducer in order (a reducer that
 * answers a null state leaves the state as it is; its effect, if any, goes to the effect flow), then
 * through every middleware, which may dispatch further actions and hand back one more to dispatch.
 */
class ReduxStore<S : State, A : Action, E : Effect>(
    initialState: S,
    private val reducers: List<Reducer<S, A, E>>,
    private val middlewares: List<Middleware<S, A>>,
    private val tracker: ReduxStoreTracker<S, A, E>? = null,
) : Store<S, A, E> {

    private val state = MutableStateFlow(initialState)
    private val effects = Channel<E>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val lock = Any()

    override fun observeState(): StateFlow<S> = state.asStateFlow()

    override fun observeSideEffect(): Flow<E> = effects.receiveAsFlow()

    override fun dispatch(action: A) {
        synchronized(lock) {
            val oldState = state.value
            tracker?.onDispatchAction(action, oldState)
            var lastEffect: E? = null
            for (reducer in reducers) {
                val (newState, effect) = reducer.reduce(state.value, action)
                if (newState != null) state.value = newState
                if (effect != null) {
                    lastEffect = effect
                    effects.trySend(effect)
                    tracker?.onEffectSent(state.value, action, effect)
                }
            }
            tracker?.onReducedMiddlewareAction(oldState, state.value, action, lastEffect)
            if (state.value != oldState) tracker?.onStateChanged(oldState, state.value, action)
        }
        scope.launch {
            for (middleware in middlewares) {
                middleware(action, { state.value }, ::dispatch)?.let(::dispatch)
            }
        }
    }
}
