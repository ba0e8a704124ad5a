/*
 * Produces random traffic samples, either one at a time stamped with the current time or as a
 * history of points one second apart.
 */
package ru.renritec.common.traffic.monitor.ui

import kotlin.random.Random
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

internal object MockDataProvider {
    fun generateNextPoint(
    ): TrafficWidgetPoint {
        return TrafficWidgetPoint(
            timestamp = System.currentTimeMillis(),
            incomingBytes =  randomBytes(),
            outgoingBytes =  randomBytes(),
        )
    }

    /**
     * [numberOfPoints] random points one second apart, the first at [startTimeMs] (the preview's
     * starting history).
     */
    fun generateRandomHistory(
        startTimeMs: Long,
        numberOfPoints: Int,
    ): PersistentList<TrafficWidgetPoint> =
        List(numberOfPoints) { index ->
            TrafficWidgetPoint(
                timestamp = startTimeMs + index * 1000L,
                incomingBytes = randomBytes(),
                outgoingBytes = randomBytes(),
            )
        }.toPersistentList()

    /**
     * The default factor is drawn again on each call, so results fall between 0 and just under
     * 12,000,000 bytes.
     */
    private fun randomBytes(
        bytesFactor: Double = Random.nextDouble(0.5, 1.2)
    ): Long = (Random.nextLong(0, 10_000_000) * bytesFactor).toLong()
}
