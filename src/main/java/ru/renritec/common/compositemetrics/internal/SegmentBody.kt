/*
 * Serializable record of one named, ordered segment holding its duration, start and stop times in
 * milliseconds, plus optional string parameters.
 */
package ru.renritec.common.compositemetrics.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("SerialVersionUIDInSerializableClass")
@Serializable
data class SegmentBody(
    @SerialName("duration_ms") val durationMs: Long,
    val name: String,
    val order: Int,
    val params: Map<String, String> = emptyMap(),
    val startedAtMs: Long,
    val stoppedAtMs: Long,
)
