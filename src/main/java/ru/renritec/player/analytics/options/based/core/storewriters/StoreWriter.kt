/*
 * Base class for writers that get each SourceEvent through processEvent and record values into the
 * AccumulativeParametersStorage given at construction.
 */
package ru.renritec.player.analytics.options.based.core.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

public abstract class StoreWriter(public val parametersStorage: AccumulativeParametersStorage) {
    public abstract fun processEvent(event: SourceEvent)

    /**
     * Does nothing unless a subclass overrides it.
     */
    public open fun onCleared() {}
}
