/*
 * Carries the options a heartbeat flow held when cancelled, so catchers can read them.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor

import java.util.concurrent.CancellationException

import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

data class HeartBeatCancellationException(val lastValue: RtOptionsStat) :
    CancellationException()
