package ru.renritec.multiplatform.core.mvicore

/**
 * Marker for store's state.
 *
 * Implement this interface for store's state type and use it in your store as in the example below:
 *   data class MyState(val propOne: String, val propTwo: String) : State
 *
 * Store's state which can be observed from outside by calling [Store.observeState] method
 * and changed in [Reducer] class
 */
interface State
