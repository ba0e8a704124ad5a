package ru.renritec.multiplatform.core.mvicore

/**
 * Marker for an action. Action triggers store's change state process.
 * Please mark your actions with [Action] interface as in the example below:
 *   sealed interface MyStoreAction: Action {
 *       data object ActionOne : MyStoreAction
 *       data object ActionTwo : MyStoreAction
 *      ...
 *   }
 *
 * Please don't implement this interface in other cases!
 * That can cause a problem, when `when` statement will find no branch matching the subject of
 * 'when'.
 *
 * Actions and get passed in [Middleware.invoke] method,
 * and cause store's change state process in [Reducer.reduce] method
 */
interface Action
