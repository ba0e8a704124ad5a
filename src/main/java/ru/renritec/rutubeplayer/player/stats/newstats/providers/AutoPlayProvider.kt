/*
 * Exposes the current autoplay flag and a flow of its values.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.flow.Flow

internal interface AutoPlayProvider {
    val autoPlay: Boolean

    val autoPlayFlow: Flow<Boolean>
}
