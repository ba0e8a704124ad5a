/*
 * Serializable per-host availability record holding the status, round-trip times, their average,
 * jitter and packet loss rate.
 */
package com.velvinex.commontestlib.availability

import unnamed.ResultStatus
import kotlinx.serialization.Serializable

@Serializable
data class HostAvailabilityResultMp(
    val host: String,
    val availability: ResultStatus,
    val rttList: List<Long>,
    val averageRtt: Long,
    val jitter: Long,
    val packetLossRate: Double
)
