/*
 * Returns a new, empty storage on each call, typed only as the interface.
 */
package ru.renritec.player.analytics.options.based.renritec.accumulativeparams

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage

internal fun RenritecAccumulativeParametersStorage(): AccumulativeParametersStorage {
    return RenritecAccumulativeParametersStorageImpl()
}
