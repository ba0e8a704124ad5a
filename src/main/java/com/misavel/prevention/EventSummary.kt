/*
 * Describes one numbered part of a scan and whether it is the final part.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the qualified SerialName string rather than the Kotlin class name.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.InstalledApplicationScanPartModel")
data class EventSummary(
    val scanId: String,
    val scanPartNumber: Int,
    val isScanPartFinal: Boolean
)
