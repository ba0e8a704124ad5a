/*
 * Creates and detects the widget view: createView picks the view class by widget type and stamps
 * the shared widget id on it, and hasInParent finds a widget by that id.
 */
package ru.renritec.common.traffic.monitor.ui.view

import android.app.Activity
import android.content.Context
import android.view.View
import ru.renritec.common.trafficmonitor.ui.R

internal object TrafficMonitorViewUtils {

    fun hasInParent(activity: Activity): Boolean {
        return activity.findViewById<View>(R.id.traffic_monitor_widget) != null
    }

    fun createView(context: Context, type: TrafficMonitorWidgetType): View {
        return when (type) {
            TrafficMonitorWidgetType.DRAGGABLE -> DraggableTrafficMonitorView(context)
            TrafficMonitorWidgetType.FOCUSABLE -> FocusableTrafficMonitorView(context)
        }.apply { id = R.id.traffic_monitor_widget }
    }
}
