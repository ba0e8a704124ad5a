package ru.renritec.multiplatform.core.mvicore

/**
 * Marker for an effect. Effects not processed by [Reducer] class.
 * Effect will be transfered to store's user through [Store.observeSideEffect]
 * when [Reducer.reduce] returns it.
 *
 * Please mark your effects with [Effect] interface as in the example below:
 *   sealed interface MyStoreEffect: Effect {
 *       data object EffectOne : MyStoreEffect
 *       data object EffectTwo : MyStoreEffect
 *      ...
 *   }
 *
 * Please don't implement this interface in other cases!
 * That can cause a problem, when `when` statement will find no branch matching the subject of
 * 'when'.
 *
 * Effects not processed by [Reducer] class.
 * Effects transfered to store's user when [Reducer.reduce] returns it.
 */
interface Effect
