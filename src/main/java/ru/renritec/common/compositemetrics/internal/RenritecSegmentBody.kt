/*
 * Holds one trace segment in a serializable form and builds it by copying every field of a
 * TraceEvent. Only the duration is renamed, to "duration_ms"; params falls back to an empty map
 * when absent.
 */
package ru.renritec.common.compositemetrics.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.TraceEvent

@Serializable
internal data class RenritecSegmentBody(
    @SerialName("duration_ms")
    val durationMs: Long,
    val name: String,
    val order: Int,
    val params: Map<String, String> = emptyMap(),
    val startedAtMs: Long,
    val stoppedAtMs: Long
) {
    /**
     * Copies the event field by field, so the two types must keep matching property types.
     */
    constructor(body: TraceEvent) : this(
        durationMs = body.durationMs,
        name = body.name,
        order = body.order,
        params = body.params,
        startedAtMs = body.startedAtMs,
        stoppedAtMs = body.stoppedAtMs
    )
}
