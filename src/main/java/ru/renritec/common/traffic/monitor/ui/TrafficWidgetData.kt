/*
 * Byte totals and recent points that are handed to a view's update call.
 */
package ru.renritec.common.traffic.monitor.ui

import kotlinx.collections.immutable.ImmutableList

data class TrafficWidgetData(
    val totalIncomingBytes: Long,
    val totalOutgoingBytes: Long,
    val points: ImmutableList<TrafficWidgetPoint>,
)
