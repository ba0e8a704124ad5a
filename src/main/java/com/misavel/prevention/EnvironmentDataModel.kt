/*
 * Serializable record of four string identifiers covering device, execution session, client and
 * product version.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.devicetag.EnvironmentDataModel")
data class EnvironmentDataModel(
    val deviceTag: String,
    val execSessionId: String,
    val clientId: String,
    val productVersion: String
)
