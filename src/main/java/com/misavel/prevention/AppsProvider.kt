package com.misavel.prevention

/**
 * Which part of an installed-applications scan a batch is: its number within the scan [id],
 * whether it is the scan's last part [isLast], and the scan's id [deviceId] (the hashes / list /
 * all-apps processors' session or batch id). The events turn it into EventSummary(scanId = deviceId,
 * scanPartNumber = id, isScanPartFinal = isLast).
 */
data class AppsProvider(
    val id: Int,
    val isLast: Boolean,
    val deviceId: String,
)
