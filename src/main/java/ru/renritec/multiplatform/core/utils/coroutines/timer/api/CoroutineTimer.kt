/*
 * Defines the timer contract: state is exposed as a StateFlow of the sealed State hierarchy,
 * formatted values as a StateFlow of T, and start, pause and stop act as controls. The end-event
 * flow is derived from the state flow: dropFirst is applied, only Ended values are kept, and each
 * one is mapped to Unit.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import ru.renritec.multiplatform.core.utils.coroutines.asUnitFlow
import ru.renritec.core.coroutines.dropFirst

/**
 * Таймер для корутин
 */
public interface CoroutineTimer<T> {
    /**
     * Текущее состояние таймера
     */
    public sealed class State(
        public val isPaused: Boolean = false,
        public val isRunning: Boolean = false,
        public val isStopped: Boolean = false,
    ) {
        /**
         * Idle and Ended both set only isStopped, so the flags cannot tell them apart and a type
         * check is needed.
         */
        public object Idle : State(isStopped = true)

        /**
         * Running carries both a start time and an elapsed time, and both are internal to the
         * module.
         */
        public data class Running(
            internal val startTime: Long,
            internal val elapsedTime: Long,
        ) : State(isRunning = true)

        /**
         * Paused keeps only the elapsed time and has no start time.
         */
        public data class Paused(
            internal val elapsedTime: Long,
        ) : State(isPaused = true)

        /**
         * Ended is the only state that observeOnTimerEndEvent passes through.
         */
        public object Ended : State(isStopped = true)
    }

    /**
     * Flow для наблюдения за состоянием таймера
     */
    public fun observeOnTimerState(): StateFlow<State>

    /**
     * Flow событий окончания таймера
     */
    public fun observeOnTimerEndEvent(): Flow<Unit> = observeOnTimerState()
        .dropFirst()
        .filterIsInstance<State.Ended>()
        .asUnitFlow()

    /**
     * Flow для наблюдения за значением таймера
     */
    public fun observeOnTicks(): StateFlow<T>

    /**
     * Старт таймера
     */
    public fun start()

    /**
     * Пауза\продолжение таймера
     */
    public fun pause()

    /**
     * Остановка таймера
     */
    public fun stop()
}
