/*
 * Serializable record of one network connection: protocol, local and foreign address strings, and
 * a nullable state stored under the key stateStr.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ConnectionModel")
data class ConnectionModel(
    val proto: String,
    val localAddress: String,
    val foreignAddress: String,
    @SerialName("stateStr")
    val state: String?
)
