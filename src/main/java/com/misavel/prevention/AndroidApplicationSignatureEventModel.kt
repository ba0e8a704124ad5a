/*
 * Serializable event that carries a list of Android application signatures alongside the common
 * event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the name kotlinx.serialization uses for this class; serverEventDateTime and
 * permissions default to null, so they may be absent when decoding.
 */
@Serializable
@SerialName("AndroidApplicationSignatureEvent")
internal data class AndroidApplicationSignatureEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val applicationSignatures: List<AndroidApplicationSignatureModel>
) : BaseEventModel()
