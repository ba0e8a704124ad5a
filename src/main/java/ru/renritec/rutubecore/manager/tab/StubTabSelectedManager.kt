/*
 * No-op TabSelectedManager in which producing an event does nothing, while observing returns a
 * flow that emits Unit once and then completes.
 */
package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private object StubTabSelectedManager : TabSelectedManager {
    override fun produceOnTabSelectedEvent() = Unit
    override fun observeOnTabSelectedEvent(): Flow<Unit> = flowOf(Unit)
}
