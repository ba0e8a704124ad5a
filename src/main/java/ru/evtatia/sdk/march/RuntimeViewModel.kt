// Written from its callers: the "march" MVI runtime the auth screens run on (factories build it, controllers read states/effects and send actions).
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** A new state plus the sources whose results are the next actions. */
class Out<out STATE, ACTION>(val state: STATE, val sources: List<suspend () -> ACTION>) {

    class Builder<STATE, ACTION>(val state: STATE) {
        internal val sources = mutableListOf<suspend () -> ACTION>()
    }

    companion object {
        operator fun <STATE, ACTION> invoke(state: STATE, block: Builder<STATE, ACTION>.() -> Unit): Out<STATE, ACTION> {
            val builder = Builder<STATE, ACTION>(state).apply(block)
            return Out(state, builder.sources.toList())
        }

        /** The state, waiting for the next action from [source]. */
        fun <STATE, ACTION> skip(state: STATE, source: suspend () -> ACTION): Out<STATE, ACTION> = Out(state, listOf(source))
    }
}

/** Adds a source whose result is the next action. */
fun <STATE, ACTION> Out.Builder<STATE, ACTION>.input(block: suspend () -> ACTION) {
    sources += block
}

/** Adds a side job that yields no action; the feature keeps waiting on its other sources. */
fun <STATE, ACTION> Out.Builder<STATE, ACTION>.output(block: suspend () -> Unit) {
    sources += { block(); kotlinx.coroutines.awaitCancellation() }
}

/** What the feature logic may use: show a state (and wait for the next action), show an effect, wait for an action. */
class RuntimeViewModelDependencies<STATE, ACTION, EFFECT>(
    val showState: suspend (STATE) -> ACTION,
    val showEffect: suspend (EFFECT) -> Unit,
    val source: suspend () -> ACTION,
)

/**
 * Runs a feature: [initial] gives the first state, [logic] maps (state, action) to the next [Out].
 * Actions come from [handleAction] (the UI) and from the sources of the current [Out].
 */
open class RuntimeViewModel<STATE : Any, ACTION : Any, EFFECT : Any>(
    val featureName: String,
    initial: RuntimeViewModelDependencies<STATE, ACTION, EFFECT>.() -> Out<STATE, ACTION>,
    logic: RuntimeViewModelDependencies<STATE, ACTION, EFFECT>.() -> (STATE, ACTION) -> Out<STATE, ACTION>,
) : ViewModel() {

    private val actions = Channel<ACTION>(Channel.UNLIMITED)
    private val effectChannel = Channel<EFFECT>(Channel.UNLIMITED)
    private val exceptionFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
    private val dependencies: RuntimeViewModelDependencies<STATE, ACTION, EFFECT> = RuntimeViewModelDependencies(
        showState = { state -> stateFlow.value = state; actions.receive() },
        showEffect = { effect -> effectChannel.send(effect) },
        source = { actions.receive() },
    )
    private val businessLogic: (STATE, ACTION) -> Out<STATE, ACTION> = dependencies.logic()
    private val first: Out<STATE, ACTION> = dependencies.initial()
    private val stateFlow: MutableStateFlow<STATE> = MutableStateFlow(first.state)
    private var job: Job? = null

    val states: StateFlow<STATE> = stateFlow.asStateFlow()
    val effects: Flow<EFFECT> = effectChannel.receiveAsFlow()
    val exceptions: Flow<Throwable> = exceptionFlow
    /** The name some controllers read [exceptions] by. */
    val errors: Flow<Throwable> get() = exceptions

    init {
        run(first)
    }

    /** Sends a UI action to the feature. */
    fun handleAction(action: ACTION) {
        actions.trySend(action)
    }

    /** The name some controllers send UI actions by. */
    fun dispatch(action: ACTION) = handleAction(action)

    private fun run(out: Out<STATE, ACTION>) {
        stateFlow.value = out.state
        job?.cancel()
        job = viewModelScope.launch {
            out.sources.forEach { source ->
                launch {
                    val action = try {
                        source()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        exceptionFlow.emit(e)
                        return@launch
                    }
                    run(businessLogic(stateFlow.value, action))
                }
            }
        }
    }
}

/** The store type the controllers and routes name. */
typealias AccountStore<STATE, ACTION, EFFECT> = RuntimeViewModel<STATE, ACTION, EFFECT>
