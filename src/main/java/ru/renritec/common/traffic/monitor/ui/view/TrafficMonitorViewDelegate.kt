package ru.renritec.common.traffic.monitor.ui.view

import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.Flow
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData
import kotlin.properties.ReadOnlyProperty

/**
 * Returns itself as a read-only property, so it can back a `by` declaration.
 */
interface TrafficMonitorViewDelegate : ReadOnlyProperty<Any?, TrafficMonitorViewDelegate> {
    fun onCreate(activity: ComponentActivity, type: TrafficMonitorWidgetType)

    /** Whether the widget is switched on (asked anew on each call). */
    fun isEnabled(): Boolean

    /** The traffic data as the widget shows it. */
    fun dataFlow(): Flow<TrafficWidgetData>
}
