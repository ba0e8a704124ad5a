/*
 * Serializable JWS payload string paired with its list of signatures, which defaults to empty.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.jws.JwsPayloadModel")
internal data class JwsPayloadModel(
    val payload: String,
    val signatures: ArrayList<JwsSignatureModel> = arrayListOf()
)
