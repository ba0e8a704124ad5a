package ru.renritec.showcase.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Базовая реализация MVI слоя.
 * Использует очередь Action'ов, которые обрабатываются последовательно и потокобезопасно.
 * @param coroutineScope Корутин скоуп.
 * @param initialState Создаёт начальный [State].
 */
internal abstract class BaseStore<A : Action, S : State, E : SideEffect.UiSideEffect>(
    private val coroutineScope: CoroutineScope,
    initialState: S
) {
    /**
     * Очередь для поступающих [Action]
     */
    private val actionQueue = Channel<A>(Channel.UNLIMITED)

    /**
     * Фоновой диспатчер.
     */
    private val backgroundDispatcher = Dispatchers.Default

    /**
     * Internal размещение [State].
     */
    private val internalState = MutableStateFlow(initialState)

    /**
     * Internal размещение [SideEffect]
     */
    val internalEffect = MutableSharedFlow<E>()

    /**
     * Текущее состояние.
     * Передаётся на UI слой для рендеринга актуальных значений.
     */
    val state = internalState.asStateFlow()

    /**
     * "Одноразовые" данные для ui слоя.
     */
    val effect = internalEffect.asSharedFlow()

    /**
     * Список применяемых middleware.
     */
    abstract val middleware: List<BaseMiddleware<A, S, E>>

    /**
     * Свёртка [Action] в [State].
     */
    abstract val reducer: (A, S) -> S

    init {
        obtainActions()
    }

    /**
     * Чтение [Action] из очереди обработки.
     * Каждый [Action] обрабатывается последовательно на фоновом диспатчере.
     */
    private fun obtainActions() {
        coroutineScope.launch {
            // One coroutine drains the queue, so actions are reduced one at a time in arrival
            // order. Each waits for the previous one to finish on Default.
            for (action in actionQueue) {
                withContext(backgroundDispatcher) {
                    processAction(action)
                }
            }
        }
    }

    /**
     * Функция-обрабочик [Action].
     * Middleware обрабатывают поступающий [Action].
     * Reducer преобразует результат в новый [State].
     */
    private suspend fun processAction(action: A) {
        if (!coroutineScope.isActive) {
            return
        }
        var updatedAction: A = action
        for (m in middleware) {
            // Each middleware gets the previous one's result. A null drops the action and leaves
            // the state unchanged.
            updatedAction = m.processAction(updatedAction, this) ?: return
        }
        // Only the queue loop writes the state, so this read-then-write needs no lock.
        val newState = reducer(updatedAction, internalState.value)
        internalState.value = newState
    }

    /**
     * Публичный диспатчер для добавления [Action] в очередь.
     */
    fun dispatchAction(action: A) {
        if (!coroutineScope.isActive) {
            return
        }
        // The channel is unlimited, so trySend does not fail for lack of capacity. Once the scope
        // is cancelled, actions are dropped.
        actionQueue.trySend(action)
    }

    /**
     * Добавить в шину сайд эффект.
     */
    protected fun dispatchUiEffect(uiEffect: E) {
        if (!coroutineScope.isActive) {
            return
        }
        // The shared flow has no replay or buffer, so emit waits for the subscribers and runs in
        // its own coroutine. Effects emitted with no collector are lost.
        coroutineScope.launch {
            internalEffect.emit(uiEffect)
        }
    }
}
