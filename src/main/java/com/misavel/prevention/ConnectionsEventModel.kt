/*
 * Carries a connections event: the shared BaseEventModel fields plus a required list of
 * connections.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * serverEventDateTime and permissions may be omitted and then default to null.
 */
@Serializable
@SerialName("ConnectionsEvent")
internal data class ConnectionsEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val connections: List<ConnectionModel>
): BaseEventModel()
