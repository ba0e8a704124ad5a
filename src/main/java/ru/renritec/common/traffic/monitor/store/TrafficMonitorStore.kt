/*
 * Exposes traffic statistics as two flows: raw data and formatted info.
 */
package ru.renritec.common.traffic.monitor.store

import kotlinx.coroutines.flow.Flow

public interface TrafficMonitorStore {
    public val data: Flow<TrafficMonitorData>
    public val info: Flow<TrafficMonitorInfo>
}
