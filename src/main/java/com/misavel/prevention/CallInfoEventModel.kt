/*
 * Serializable call event that adds a CallInfo, encoded under the key "call", to the shared
 * BaseEventModel fields; serverEventDateTime and permissions default to null.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("CallInfoEvent")
internal data class CallInfoEventModel(
  override val eventDateTime: String,
  override val serverEventDateTime: String? = null,
  override val permissions: PermissionsModel? = null,
  override val environmentData: EventCommonParametersModel,
  @SerialName("call") val callInfo: CallInfo
) : BaseEventModel()
