/*
 * Builds the internal implementation from an enabled check and a data-flow supplier but hands back
 * only the public interface; JvmName fixes the class name seen from Java.
 */
@file:JvmName("TrafficMonitorViewDelegateKt")

package ru.renritec.common.traffic.monitor.ui.view

import kotlinx.coroutines.flow.Flow
import ru.renritec.common.traffic.monitor.store.TrafficMonitorData

fun trafficMonitorViewDelegate(
    isWidgetEnabled: () -> Boolean,
    trafficMonitorData: () -> Flow<TrafficMonitorData>,
): TrafficMonitorViewDelegate {
    return TrafficMonitorViewDelegateImpl(
        isWidgetEnabled,
        trafficMonitorData
    )
}
