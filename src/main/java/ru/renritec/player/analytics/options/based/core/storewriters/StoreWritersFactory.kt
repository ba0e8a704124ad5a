/*
 * Declares a factory that produces StoreWriter lists sharing one AccumulativeParametersStorage;
 * create only forwards to createStoreWriters, so implementations override just the latter.
 */
package ru.renritec.player.analytics.options.based.core.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage

public interface StoreWritersFactory {

    public fun createStoreWriters(parametersStorage: AccumulativeParametersStorage): List<StoreWriter>

    /** The handlers' name for [createStoreWriters]. */
    public fun create(parametersStorage: AccumulativeParametersStorage): List<StoreWriter> =
        createStoreWriters(parametersStorage)
}
