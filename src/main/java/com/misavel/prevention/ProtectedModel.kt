/*
 * Serializable model carrying only an alg string, registered under a fixed serial name.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.jws.ProtectedModel")
internal data class ProtectedModel(
    val alg: String
)
