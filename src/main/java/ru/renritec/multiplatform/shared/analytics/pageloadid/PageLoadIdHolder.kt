/*
 * Counts page loads: each increment call sends an event, and the events pass through the project's
 * throttle with throttleDuration. Only events that come out of it raise pageLoadId by one,
 * starting from 0.
 */
package ru.renritec.multiplatform.shared.analytics.pageloadid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.throttle

class PageLoadIdHolder(throttleDuration: Long) {
    /**
     * A single-threaded dispatcher keeps the pageLoadId++ steps from running concurrently.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    private val pageLoadIdFlow = SingleEventSender<Unit>(scope)
    var pageLoadId = 0
        private set

    init {
        pageLoadIdFlow
            .observe()
            .throttle(throttleDuration)
            .onEach {
                pageLoadId++
            }.launchIn(scope)
    }

    fun increment() {
        // Returns at once, so a read right after this call may still see the old value.
        pageLoadIdFlow.send(Unit)
    }
}
