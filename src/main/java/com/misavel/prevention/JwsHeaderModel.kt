/*
 * Serializable JWS header holding an x5c list of strings, which is empty by default when the field
 * is missing.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.jws.JwsHeaderModel")
data class JwsHeaderModel(
    val x5c: ArrayList<String> = arrayListOf()
)
