package ru.renritec.common.navigation

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The navigation router: every event and result sent reaches the collectors of events (the
 * player shrinks to its mini mode on any of them). Nothing is replayed to late collectors.
 */
class DefaultNavigationRouter : NavigationRouter {

    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    override fun send(event: Any) {
        events.tryEmit(event)
    }

    override fun sendResult(result: Any) {
        events.tryEmit(result)
    }
}
