/*
 * Declares a single property: a flow of PlayerNotifierEvent values for collectors.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import kotlinx.coroutines.flow.Flow

interface PlayerEventsNotifier {
    val eventFlow: Flow<PlayerNotifierEvent>
}
