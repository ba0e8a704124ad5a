/*
 * Describes one installed application for serialization; all four fields are required strings,
 * including both timestamps.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.InstalledApplicationModel")
data class InstalledApplicationModel(
    val packageName: String,
    val appVersion: String,
    val installationTimestamp: String,
    val lastUpdateTimestamp: String
)
