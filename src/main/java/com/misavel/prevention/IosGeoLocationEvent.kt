/*
 * Carries an iOS location event: the shared BaseEventModel fields plus an optional location.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only location has a default; serverEventDateTime and permissions must be passed, even as null.
 */
@Serializable
@SerialName("IOSGeoLocationEvent")
class IosGeoLocationEvent(
    override val eventDateTime: String,
    override val serverEventDateTime: String?,
    override val permissions: PermissionsModel?,
    override val environmentData: EventCommonParametersModel,
    val location: IosLocationModel? = null
): BaseEventModel()
