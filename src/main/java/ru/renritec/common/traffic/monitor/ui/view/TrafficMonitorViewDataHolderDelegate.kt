/*
 * Keeps the holder's values in Compose snapshot state, so composables that read them recompose
 * after update. The totals start at zero and the point list starts empty until the first update.
 * Update swaps in the new values and does not merge them with the older points.
 */
package ru.renritec.common.traffic.monitor.ui.view

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetPoint

@Stable
internal class TrafficMonitorViewDataHolderDelegate : TrafficMonitorViewDataHolder {
    override var inBytes by mutableLongStateOf(0L)
    override var outBytes by mutableLongStateOf(0L)
    override var points: ImmutableList<TrafficWidgetPoint> by mutableStateOf(persistentListOf())

    override fun update(data: TrafficWidgetData) {
        inBytes = data.totalIncomingBytes
        outBytes = data.totalOutgoingBytes
        points = data.points
    }
}
