package ru.renritec.common.traffic.monitor.ui.view

import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData

/**
 * A traffic monitor widget as the mobile root activity drives it: it casts the view it added to
 * this type and renders each traffic update on it (written from that caller). Rendering is the
 * shared holder's update, so every widget shows the same data.
 */
interface TrafficMonitorView : TrafficMonitorViewDataHolder {

    fun render(data: TrafficWidgetData) {
        update(data)
    }
}
