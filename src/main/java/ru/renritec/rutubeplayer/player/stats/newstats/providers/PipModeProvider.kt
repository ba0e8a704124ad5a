/*
 * Exposes picture-in-picture mode as a flow of boolean states.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.flow.Flow

interface PipModeProvider {
    fun isPipModeFlow(): Flow<Boolean>
}
