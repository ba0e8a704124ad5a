/*
 * Serializable record of a removed application's package name and version; decoding fails if
 * either field is missing.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.DeletedApplicationModel")
@Serializable
data class DeletedApplicationModel(
    val packageName: String,
    val appVersion: String,
)
