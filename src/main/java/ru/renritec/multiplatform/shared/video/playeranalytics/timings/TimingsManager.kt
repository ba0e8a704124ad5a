/*
 * Merges the processors' heartbeat flows into one flow, collecting them one after another in list
 * order, so a processor's values appear only after the previous processor's flow completes; a null
 * list gives a flow that completes without values.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor.TimingsProcessor

class TimingsManager(
    private val listOfProcessors: List<TimingsProcessor>?
) {

    /**
     * Запуск сбора метрик каждым из [TimingsProcessor] по очереди
     */
    fun getHeartBeats(): Flow<PlayerStat> = flow {
        listOfProcessors?.map {
            it.getTimingsFlow()
        }?.forEach { flow ->
            flow.collect { emit(it) }
        }
    }
}
