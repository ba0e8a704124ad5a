package ru.renritec.common.traffic.monitor.ui.view

import androidx.activity.ComponentActivity
import kotlin.properties.ReadOnlyProperty

/**
 * Returns itself as a read-only property, so it can back a `by` declaration.
 */
interface TrafficMonitorViewDelegate : ReadOnlyProperty<Any?, TrafficMonitorViewDelegate> {
    fun onCreate(activity: ComponentActivity, type: TrafficMonitorWidgetType)
}
