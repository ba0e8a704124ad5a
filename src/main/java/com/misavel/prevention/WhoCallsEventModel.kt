/*
 * Call event extending BaseEventModel: it overrides the shared timestamp, permissions and
 * environment fields and adds Android permissions, call and call-listener data.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded as WhoCallsEvent; properties with defaults, such as kwcError and databasePhoneInfo, may
 * be absent from input when decoding.
 */
@Serializable
@SerialName("WhoCallsEvent")
internal data class WhoCallsEventModel(
	override val eventDateTime: String,
	override val serverEventDateTime: String? = null,
	override val permissions: PermissionsModel? = null,
	override val environmentData: EventCommonParametersModel,
	val androidPermissions: AndroidPermissionsModel,
	val call: CallModel,
	val callListener: WhoCallsCallListenerModel,
	val kwcError: Int? = null,
	val databasePhoneInfo: WhoCallsDatabasePhoneInfoModel? = null
) : BaseEventModel()
