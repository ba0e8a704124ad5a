package ru.renritec.common.traffic.monitor.ui.view

/** Part W: the traffic monitor widget to show: dragged by touch (mobile) or moved by focus (TV). */
enum class TrafficMonitorWidgetType {
    DRAGGABLE,
    FOCUSABLE,
}
