/*
 * Serializable login event record, tagged "UserLoginEvent" in serialized form, carrying the base
 * event fields plus optional user id, optional user name and a required result string.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UserLoginEvent")
internal data class UserLoginEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val userId: String?,
    val userName: String?,
    val result: String,
) : BaseEventModel() {
    internal companion object
}
