/*
 * Holds two optional filesystem figures, size and free, as a kotlinx serializable value whose
 * fields default to null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.FilesystemPropertiesModel")
data class FilesystemPropertiesModel(
    val size: Long? = null,
    val free: Long? = null,
)
