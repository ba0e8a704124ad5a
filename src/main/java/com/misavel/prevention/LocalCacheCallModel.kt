/*
 * Serializable record of one call entry in which every field is nullable and defaults to null, so
 * an instance can be built or decoded from partial data.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.LocalCacheCallModel")
internal data class LocalCacheCallModel(
    val cacheId: String? = null,
    val phoneNumber: String? = null,
    val isInContactList: Boolean? = null,
    val isSpammer: Boolean? = null,
    val isFraud: Boolean? = null,
    val callDateTime: Long? = null,
)
