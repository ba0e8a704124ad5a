package ru.renritec.common.navigation

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Part W: passes results between screens; ScreenResultDispatcherImpl implements it and
 * ScreenResultDispatcher(scope) makes one.
 */
interface ScreenResultDispatcher {

    /** A result one screen hands back to the screens that observe. */
    interface Result {
        val success: Boolean

        /** Tells which request the result answers; none by default. */
        val identifier: Serializable?
            get() = null
    }

    fun getResults(): Flow<Result>

    fun observe(scope: CoroutineScope, observer: (Result) -> Unit)

    fun dispatchResult(result: Result)
}

/** The name under which the dispatcher is registered and injected. */
typealias AppNavigator = ScreenResultDispatcher
