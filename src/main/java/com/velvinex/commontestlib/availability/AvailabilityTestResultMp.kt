/*
 * Serializable bundle of per-host availability results plus a maximum timeout value.
 */
package com.velvinex.commontestlib.availability

import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityTestResultMp(
    val measurements: List<HostAvailabilityResultMp>,
    val maxTimeoutMills: Long
)
