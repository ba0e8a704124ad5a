package com.velvinex.commontestlib.availability

import unnamed.Serializable2

/**
 * Wraps the per-host results of one test run together with maxTimeoutMills.
 */
@Serializable2
data class AvailabilityTestResultMp(
    val measurements: List<HostAvailabilityResultMp>,
    val maxTimeoutMills: Long
)
