/*
 * Heartbeat interval callbacks with empty defaults, so implementers override only what they need.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.manager

interface NewStatManagerListener {
    suspend fun onHbIntervalStarted(isFirstInterval: Boolean = false) {}
    suspend fun onHbIntervalEnded() {}
}
