/*
 * Logout event with a required timestamp string and environment data, while the server timestamp
 * and permissions default to null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UserLogoutEvent is the serial name that identifies this subtype when it is encoded
 * polymorphically.
 */
@Serializable
@SerialName("UserLogoutEvent")
internal data class UserLogoutEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel
) : BaseEventModel()
