/*
 * Sealed serializable base for events: each subclass supplies timestamps, optional permissions and
 * shared environment parameters.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin package, names the type when encoded.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.BaseEventModel")
sealed class BaseEventModel {
    abstract val eventDateTime: String
    abstract val serverEventDateTime: String?
    abstract val permissions: PermissionsModel?
    abstract val environmentData: EventCommonParametersModel
}
