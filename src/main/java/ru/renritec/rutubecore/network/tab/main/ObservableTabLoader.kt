/*
 * Declares a tab loader contract that publishes its progress as a StateFlow of LoaderState, along
 * with the state types and two helpers. StateTransformer wraps another state flow so that
 * collectors receive each upstream emission passed through a mapping function. LoaderBridge pushes
 * an outside value into a loader.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubecore.model.feeditems.FeedItem

interface ObservableTabLoader {
    val state: StateFlow<LoaderState>
    fun reset()
    fun setState(value: Any?, reset: Boolean)


    /** A state flow whose value and emissions are those of [source] mapped by [transformation]. */
    class StateTransformer(
        private val source: StateFlow<LoaderState>,
        private val transformation: (LoaderState) -> LoaderState,
    ) : StateFlow<LoaderState> {

        private val state = transformation(source.value)

        override val replayCache: List<LoaderState>
            get() = listOf(state)

        override val value: LoaderState
            get() = state


        // Returns Nothing because collecting a StateFlow never completes normally; every upstream
        // emission is routed through a StateCollector.
        override suspend fun collect(collector: FlowCollector<LoaderState>): Nothing {
            source.collect(
                StateCollector(
                    collector,
                    this
                )
            )
        }

        private class StateCollector(
            private val collector: FlowCollector<LoaderState>,
            private val transformer: StateTransformer,
        ) :
            FlowCollector<LoaderState> {

            /**
             * Maps each upstream state with the owning transformer's function before passing it
             * on, so downstream collectors never see the raw source state.
             */
            override suspend fun emit(value: LoaderState) {
                collector.emit(transformer.transformation(value))
            }
        }
    }

    object LoaderBridge {
        fun forwardState(loader: ObservableTabLoader, state: Any?) {
            // Always passes false for reset.
            loader.setState(state, false)
        }
    }

    sealed class LoaderStatus {
        object Idle : LoaderStatus()
        object Loading : LoaderStatus()
        object Finished : LoaderStatus()
    }

    sealed class LoaderState {
        /**
         * Empty reports null here, while Result exposes its requestObject as the value.
         */
        open val value: Any? get() = null

        class Pending(override val value: Any?) : LoaderState()


        data class Result(
            val result: List<FeedItem>,
            val partialResult: List<FeedItem>,
            val requestObject: Any?,
        ) : LoaderState() {
            override val value: Any? get() = requestObject
        }

        object Empty : LoaderState()

        class Failed(
            exception: ObservableTabLoaderStateDelegate.NewTabLoaderStateDelegateStubException,
            override val value: Any?,
        ) : LoaderState()

        class Refreshing(override val value: Any?) : LoaderState()
    }

}
