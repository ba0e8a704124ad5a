/*
 * Gives the current device orientation stat parameter and a flow of orientation values.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.flow.Flow
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam

interface OrientationProvider {
    val orientation: StatParam.Orientation
    val orientationFlow: Flow<StatParam.Orientation>
}
