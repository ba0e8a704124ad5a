/*
 * Serializable wrapper holding a single EnvironmentDataModel under the key environmentData.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable

@Serializable
internal data class SecureDeviceTagModel(
    val environmentData: EnvironmentDataModel
)
