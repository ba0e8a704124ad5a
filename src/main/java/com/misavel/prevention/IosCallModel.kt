/*
 * Serializable call identifier plus state flags; every field defaults to null, so encoded input
 * lacking any of these keys still decodes.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.IosCallModel")
data class IosCallModel(
    val uuid: String? = null,
    val isOutgoing: Boolean? = null,
    val hasConnected: Boolean? = null,
    val hasEnded: Boolean? = null,
    val isOnHold: Boolean? = null
)
