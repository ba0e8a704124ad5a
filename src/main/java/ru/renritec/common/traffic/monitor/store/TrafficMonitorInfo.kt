/*
 * Holds six traffic counters as display strings, built either from ready strings or from raw byte
 * counts that the secondary constructor formats through TrafficMonitorFormater.
 */
package ru.renritec.common.traffic.monitor.store

import ru.renritec.common.traffic.monitor.core.utils.TrafficMonitorFormater

public data class TrafficMonitorInfo(
    val totalIncomingBytes: String,
    val totalOutcomingBytes: String,
    val jsonBytes: String,
    val videoBytes: String,
    val imageBytes: String,
    val firebaseBytes: String,
) {
    /**
     * Formats each raw Long count before delegating to the primary constructor, so the properties
     * end up holding formatted text rather than numbers.
     */
    public constructor(
        totalIncomingBytes: Long,
        totalOutcomingBytes: Long,
        jsonBytes: Long,
        videoBytes: Long,
        imageBytes: Long,
        firebaseBytes: Long
    ) : this(
        totalIncomingBytes = totalIncomingBytes.toFormattedBytes(),
        totalOutcomingBytes = totalOutcomingBytes.toFormattedBytes(),
        jsonBytes = jsonBytes.toFormattedBytes(),
        videoBytes = videoBytes.toFormattedBytes(),
        imageBytes = imageBytes.toFormattedBytes(),
        firebaseBytes = firebaseBytes.toFormattedBytes()
    )

    /**
     * Renders one labelled line per counter, each followed by a newline, including the last line.
     */
    override fun toString(): String {
        return buildString {
            append("download: $totalIncomingBytes")
            append("\n")
            append("upload: $totalOutcomingBytes")
            append("\n")
            append("json: $jsonBytes")
            append("\n")
            append("video: $videoBytes")
            append("\n")
            append("image: $imageBytes")
            append("\n")
            append("firebase: $firebaseBytes")
            append("\n")
        }
    }
}

/**
 * Shortcut used by the secondary constructor for every counter.
 */
internal fun Long.toFormattedBytes(): String = TrafficMonitorFormater.toFormattedBytes(this)
