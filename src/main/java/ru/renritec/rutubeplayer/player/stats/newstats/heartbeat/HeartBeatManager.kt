/*
 * Builds a heartbeat timing processor for each stat option that describes a heartbeat. It chains
 * their timing flows into one flow of options and forwards play and pause calls to every
 * processor.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat
import ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor.FiniteHeartBeatProcessor
import ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor.HeartBeatTimingsProcessor
import ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor.InfiniteHeartBeatProcessor

class HeartBeatManager {

    private var listOfProcessors: List<HeartBeatTimingsProcessor>? = null

    fun getHeartBeats(optionList: List<RtOptionsStat>): Flow<RtOptionsStat> {
        // Processors are built eagerly and replace any earlier list; onPlayPause does nothing
        // before the first call.
        listOfProcessors = getListOfProcessors(optionList)
        return flow {
            // Reads the field at collection time, so a later getHeartBeats call changes what a
            // previously returned flow collects.
            val processors = listOfProcessors ?: return@flow
            // Inner flows are collected one after another, so a flow that never completes holds
            // back all later processors.
            for (innerFlow in processors.map { it.getTimingsFlow() }) {
                innerFlow.collect {
                    emit(it)
                }
            }
        }
    }

    fun onPlayPause(isResumed: Boolean) {
        when (isResumed) {
            true -> listOfProcessors?.forEach { it.resume() }
            false -> listOfProcessors?.forEach { it.pause() }
        }
    }

    private fun getListOfProcessors(optionList: List<RtOptionsStat>): List<HeartBeatTimingsProcessor> {
        // Only options with any of count, delay or start set describe heartbeats
        val heartBeats = optionList.filter { it.count != null || it.delay != null || it.start != null }
        return heartBeats.map {
            when {
                // Only count 0 gives an infinite processor; a null count, e.g. an option with only
                // delay set, gives a finite one.
                it.count == 0 -> InfiniteHeartBeatProcessor(it)
                else -> FiniteHeartBeatProcessor(it)
            }
        }
    }
}
