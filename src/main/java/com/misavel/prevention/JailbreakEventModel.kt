/*
 * Records jailbreak-check results as a serializable event on top of BaseEventModel's shared
 * fields. Every check field is nullable and defaults to null, so unset checks can be left out.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "DeviceJailbreakEvent", not the Kotlin class name, identifies this type to
 * kotlinx.serialization, so renaming the class keeps its serialized name.
 */
@Serializable
@SerialName("DeviceJailbreakEvent")
class JailbreakEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val currentImages: List<ImagesModel>? = null,
    val cydiaCheck: Boolean? = null,
    val onloadImages: List<ImagesModel>? = null,
    val systemFunctionCall: Int? = null,
    val writePermissionsInBundle: Boolean? = null,
) : BaseEventModel()
