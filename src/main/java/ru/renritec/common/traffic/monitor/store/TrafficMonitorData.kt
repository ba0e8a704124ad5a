/*
 * Holds traffic totals plus per-request entries in an immutable list; each entry's totalBytes is
 * recomputed as request plus response size on every read.
 */
package ru.renritec.common.traffic.monitor.store

import kotlinx.collections.immutable.ImmutableList

data class TrafficMonitorData(
    val totalIncomingBytes: Long,
    val totalOutcomingBytes: Long,
    val entries: ImmutableList<Entry>
) {

    data class Entry(
        val method: String,
        val url: String,
        val requestSize: Long,
        val responseSize: Long,
        val contentType: TrafficContentType,
        val timestamp: Long
    ) {
        val totalBytes: Long
            get() = requestSize + responseSize
    }
}
