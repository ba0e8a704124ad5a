/*
 * Serializable holder of an optional path and vmaddr; either may be absent and then defaults to
 * null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ImagesModel")
data class ImagesModel(
    val path: String? = null,
    val vmaddr: Long? = null
)
