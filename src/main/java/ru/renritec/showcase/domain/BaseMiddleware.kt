package ru.renritec.showcase.domain

/**
 * Промежуточнная реализация MVI слоя.
 * Позволяет обработать [Action] перед свёрткой в [State].
 */
internal interface BaseMiddleware<A : Action, S : State, E : SideEffect.UiSideEffect> {

    /**
     * Правила по которым обрабатывается [Action].
     * @param processRequester Нужен для взаимодействия после обработки [Action].
     * @return Обработанный [Action] или null, если дальнейшая обработка не нужна.
     */
    fun processAction(action: A, processRequester: BaseStore<A, S, E>): A?
}
