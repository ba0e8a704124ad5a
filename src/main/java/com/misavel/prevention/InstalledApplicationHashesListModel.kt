/*
 * Serializable record pairing a package name with its MD5 and SHA-256 hash strings.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.InstalledApplicationHashesListModel")
internal data class InstalledApplicationHashesListModel(
    val packageName: String,
    @SerialName("apkHashMd5")
    val md5: String,
    @SerialName("apkHashSha256")
    val sha256: String
)
