package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus as LoadState
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus.Fetching as LoadingState
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus.NotFetched as NotLoadedState

/**
 * Хранит состояние загрузки в [StateFlow] и следит за тем, чтобы [performAction]
 * не запускался повторно, пока предыдущая загрузка не завершилась.
 */
internal abstract class CoroutineStateGuard {
    private val lock = Mutex()

    private val state = MutableStateFlow<LoadState>(NotLoadedState(null))
    val stateFlow: StateFlow<LoadState> = state.asStateFlow()

    abstract suspend fun performAction(): LoadState

    suspend fun runGuarded(overrideExceptions: Boolean): LoadState {
        // A StateFlow always holds a value, so first() returns the current state at once.
        val current = state.first()
        // данные уже загружены, и повторная загрузка не требуется
        if (current.isSuccess && !overrideExceptions) {
            return current
        }

        // Set to true only in the call that switched the state to LoadingState. Only that call
        // runs performAction and resets the state on cancellation.
        var isCanceled = false
        try {
            lock.withLock {
                // новую загрузку начинаем, только если текущая не выполняется
                if (!state.first().isFetching) {
                    isCanceled = true
                    state.update { LoadingState }
                }
            }

            if (isCanceled) {
                state.update { performAction() }
            }

            // ждём окончания загрузки, начатой здесь или в другой корутине
            return state.first { !it.isFetching }
        } catch (error: CancellationException) {
            // NonCancellable lets this emit run after cancellation, so other coroutines are not
            // left waiting on LoadingState.
            withContext(NonCancellable) {
                if (isCanceled) {
                    state.emit(NotLoadedState(error))
                }
            }
            throw error
        } catch (error: Throwable) {
            // Other failures are stored and returned as NotLoadedState instead of rethrown.
            val failedState = NotLoadedState(error)
            state.emit(failedState)
            return failedState
        }
    }

    abstract suspend fun performCollect(owner: TitledItem): Any?

    /**
     * Дожидается окончания загрузки и, если она прошла успешно, вызывает [performCollect].
     * Иначе возвращает null.
     */
    suspend fun collectWith(owner: TitledItem): Any? {
        val stateLoad = state.first { !it.isFetching }
        if (!stateLoad.isSuccess) {
            return null
        }

        return performCollect(owner = owner)
    }
}
