/*
 * Runs a suspend process once and caches its outcome in a state flow that all callers share. A
 * start moves Idle or Failed to Processing in one atomic update, so only the caller that made that
 * move runs the process, and the others suspend until the state leaves Processing. Success stores
 * Completed and ends further runs. A failure stores Failed, so a later start retries. A cancelled
 * run also stores Failed and rethrows.
 */
package ru.renritec.multiplatform.core.utils.coroutines.caching

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Кэширует результат процесса.
 * Класс имеет 3 состояния:
 * 1) Успешное;
 * 2) Неуспешное;
 * 3) В процессе.
 * [T] определяет тип результата процесса.
 **/
class CoroutineProcessCacher<out T : Any>(
    private val process: suspend () -> T,
    private val onCancelled: (suspend (CancellationException) -> Unit)? = null,
) {
    private val cacherState: MutableStateFlow<State<T>> = MutableStateFlow(State.Idle)

    /**
     * Emits null for every state but Completed, so a failure and an unfinished run look alike.
     */
    fun observe(): Flow<T?> = cacherState.map { state -> (state as? State.Completed<T>)?.result }

    suspend fun startProcessWithResult(): T? =
        (startProcessInternal(false) as? State.Completed<T>)?.result

    /**
     * Returns false at once if nothing was started, since Idle counts as not processing.
     */
    suspend fun awaitProcessingAndGetProcessCompleteStatus(): Boolean =
        awaitProcessingAndGetState().isCompleted

    private suspend fun awaitProcessingAndGetState(): State<T> =
        cacherState.first { state -> !state.isProcessing }

    private suspend fun getStateSuspended(): State<T> = cacherState.first()

    private suspend fun startProcessInternal(isForceRestart: Boolean): State<T> {
        var isNeedStartProcessing = false
        // The lambda may rerun under contention; the flag is reassigned each time, so it matches
        // the update that won.
        cacherState.update { state ->
            isNeedStartProcessing = isForceRestart || !(state.isProcessing || state.isCompleted)
            if (isNeedStartProcessing) State.Processing else state
        }
        if (!isNeedStartProcessing) return awaitProcessingAndGetState()

        try {
            val result = process()
            cacherState.value = State.Completed(result)
        } catch (exception: CancellationException) {
            // Отмена не должна оставлять состояние "в процессе"
            withContext(NonCancellable) {
                if (!isNeedStartProcessing) return@withContext
                // Runs under NonCancellable so the write and callback still happen in a cancelled
                // coroutine; only a still-Processing state is replaced.
                if (getStateSuspended().isProcessing) {
                    cacherState.update { State.Failed(exception) }
                    onCancelled?.invoke(exception)
                }
            }
            throw exception
        } catch (throwable: Throwable) {
            // Failures are stored rather than thrown, so callers see null or false.
            cacherState.value = State.Failed(throwable)
        }
        return getStateSuspended()
    }

    sealed class State<out T>(
        val isFailed: Boolean = false,
        val isCompleted: Boolean = false,
        val isProcessing: Boolean = false,
    ) {
        /** Процесс ещё не запускался. */
        object Idle : State<Nothing>()

        object Processing : State<Nothing>(isProcessing = true)

        data class Completed<out T>(val result: T) : State<T>(isCompleted = true)

        data class Failed(val throwable: Throwable) : State<Nothing>(isFailed = true)
    }
}
