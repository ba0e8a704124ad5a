/*
 * One sample: when it happened, and the bytes received and sent.
 */
package ru.renritec.common.traffic.monitor.ui

data class TrafficWidgetPoint(
    val timestamp: Long,
    val incomingBytes: Long,
    val outgoingBytes: Long
)
