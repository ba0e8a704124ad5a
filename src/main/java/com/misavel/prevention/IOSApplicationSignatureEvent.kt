/*
 * Event that carries an iOS application's code signatures and overrides the shared timestamp,
 * permissions and environment fields of BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signatures are stored under the key applicationSignatures, and the list defaults to null.
 */
@Serializable
@SerialName("IOSApplicationSignatureEvent")
class IOSApplicationSignatureEvent(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    @SerialName("applicationSignatures")
    val codeSignatures: List<ApplicationSignature>? = null
) : BaseEventModel()
