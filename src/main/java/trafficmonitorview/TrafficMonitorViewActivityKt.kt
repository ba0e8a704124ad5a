package trafficmonitorview

import android.app.Activity
import android.view.View
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewUtils
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorWidgetType

/**
 * The traffic monitor widget's helpers in the form the mobile root activity calls them (written
 * from those calls, over the widget's own TrafficMonitorViewUtils).
 */

/** Whether the activity's window already holds a traffic monitor widget (any type). */
fun Activity.hasTrafficMonitorView(): Boolean = TrafficMonitorViewUtils.hasInParent(this)

/** A new draggable traffic monitor widget (the mobile one) with the widget id. */
fun Activity.createTrafficMonitorView(): View =
    TrafficMonitorViewUtils.createView(this, TrafficMonitorWidgetType.DRAGGABLE)
