package ru.renritec.player.analytics.options.based.renritec.providers.orientation

import kotlinx.coroutines.flow.Flow
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam

/**
 * The device orientation now and as it changes, read by the orientation store writers.
 */
interface OrientationProvider {
    val orientationFlow: Flow<RenritecAccumulativeParam.Orientation>
    val orientation: RenritecAccumulativeParam.Orientation
}
