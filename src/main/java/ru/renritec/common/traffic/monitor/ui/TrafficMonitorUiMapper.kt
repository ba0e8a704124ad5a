/*
 * Turns store entries into widget points, one per entry and in the same order. The companion
 * object is the only implementation, so callers use TrafficMonitorUiMapper.map directly.
 */
package ru.renritec.common.traffic.monitor.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.common.traffic.monitor.store.TrafficMonitorData

internal interface TrafficMonitorUiMapper {

    companion object: TrafficMonitorUiMapper {

        /**
         * A response's size counts as incoming and a request's size as outgoing; the timestamp is
         * copied unchanged.
         */
        fun map(data: TrafficMonitorData.Entry): TrafficWidgetPoint {
            return TrafficWidgetPoint(
                timestamp = data.timestamp,
                incomingBytes = data.responseSize,
                outgoingBytes = data.requestSize,
            )
        }

        fun map(list: ImmutableList<TrafficMonitorData.Entry>): ImmutableList<TrafficWidgetPoint> {
            // A persistent-list builder makes the result immutable, and an empty input gives an
            // empty list.
            val builder = persistentListOf<TrafficWidgetPoint>().builder()
            for (j in list.indices) {
                builder.add(map(list[j]))
            }
            return builder.build()
        }
    }
}
