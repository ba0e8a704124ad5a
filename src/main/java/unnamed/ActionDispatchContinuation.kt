/*
 * Runs the handler's middlewares over one action and then reduces the state, but only while the
 * handler's scope is active. Middlewares of type 0 re-dispatch mapped internal clicks as forwarded
 * clicks through handleAction. Every other type turns effect clicks into side effects sent from a
 * new coroutine, and action clicks into result clicks that are re-dispatched. After the loop, the
 * reducer receives the original action and the current state value.
 */
package unnamed

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ActionDispatchContinuation(
    private val handler: UiEffectHandler,
    private val action: Action,
) {
    suspend operator fun invoke() {
        val mvi = handler
        val stateFlow = mvi.state
        // If the scope is no longer active, nothing happens: no middleware runs and the state is
        // left unchanged.
        if (mvi.scope.isActive) {
            // Throws ClassCastException if the handler is not a MiddlewareStore.
            val store = mvi as MiddlewareStore
            // Middlewares run in list order, so any handleAction call they make happens before the
            // reducer call below for this action.
            for (middleware in store.middlewares) {
                // Type 0 forwards internal clicks as new actions; any other type handles external clicks.
                when (middleware.type) {
                    0 -> {
                        // Throws ClassCastException here if any middleware exists and the action
                        // is not a WarningComponentClick.
                        val click = action as WarningComponentClick
                        when (click) {
                            is InternalClick -> {
                                // Internal clicks that are not MappedInternalClick are ignored by
                                // this middleware.
                                if (click is MappedInternalClick) {
                                    val forwarded: WarningComponentClick = when (click) {
                                        is InternalClickWithValue -> ForwardedValueClick(click.value)
                                        is InternalClickWithPair -> ForwardedPairClick(click.first, click.second)
                                    }
                                    mvi.handleAction(forwarded)
                                }
                            }
                            is ExternalClick -> Unit
                        }
                    }
                    else -> {
                        val click = action as WarningComponentClick
                        val scope = mvi.scope
                        when (click) {
                            is ExternalClick -> {
                                if (click is EffectClick) {
                                    val sideEffect: SideEffect = when (click) {
                                        is EffectClickWithValue -> ValueSideEffect(click.value)
                                        is EmptyEffectClick -> EmptySideEffect
                                        is EffectClickWithData -> DataSideEffect(click.data.value)
                                    }
                                    // The side effect is sent from a new coroutine; launch does
                                    // not wait for it, and the effect is dropped if the scope has
                                    // become inactive.
                                    if (scope.isActive) {
                                        scope.launch { handler.sendSideEffect(sideEffect) }
                                    }
                                } else if (click is ActionClick) {
                                    val next: WarningComponentClick = when (click) {
                                        NoValueActionClick -> NoValueResultClick
                                        is ValueActionClick -> ValueResultClick(click.value)
                                    }
                                    mvi.handleAction(next)
                                }
                            }
                            is InternalClick -> Unit
                        }
                    }
                }
            }

            // The same stateFlow read at the start receives the reducer's result; for example, the
            // reducer maps (click, old state) to the new state.
            stateFlow.n(store.reducer.invoke(action, stateFlow.value))
        }
    }
}
