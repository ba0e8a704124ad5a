/*
 * Serializable holder of sysctl-style hardware and kernel values; every field defaults to null, so
 * any key may be missing.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.SysCtlByNameModel")
data class SysCtlByNameModel(
    val hwmachine: String? = null,
    val hwmodel: String? = null,
    val hwncpu: Int? = null,
    val hwphysmem: Long? = null,
    val kernhostid: String? = null,
    val kernhostname: String? = null,
    val kernosrevision: String? = null,
    val kernostype: String? = null
)
