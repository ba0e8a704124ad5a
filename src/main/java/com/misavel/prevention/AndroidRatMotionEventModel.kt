/*
 * Serializable event record with serial name "AndroidRatMotionEvent2", carrying the shared
 * BaseEventModel fields plus an integer toolType.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("AndroidRatMotionEvent2")
internal data class AndroidRatMotionEventModel(
  override val eventDateTime: String,
  override val serverEventDateTime: String? = null,
  override val permissions: PermissionsModel? = null,
  override val environmentData: EventCommonParametersModel,
  val toolType: Int
) : BaseEventModel()
