/*
 * Both methods go through one SharedEventSender that is created with the application scope passed
 * to the constructor. Producing an event invokes the sender's call extension. Observing returns
 * the sender's observe() Flow.
 */
package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call

internal class TabSelectedManagerImpl(applicationScope: CoroutineScope) : TabSelectedManager {
    private val internalFlow = SharedEventSender<Unit>(applicationScope)

    override fun produceOnTabSelectedEvent() {
        internalFlow.call()
    }

    override fun observeOnTabSelectedEvent(): Flow<Unit> {
        return internalFlow.observe()
    }
}
