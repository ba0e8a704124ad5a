/*
 * Serializable record pairing a package name and base APK path with optional MD5 and SHA-256
 * digests and a timestamp; first two keys are snake_case.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.applicationinfo.ApplicationScanInfo")
internal data class ApplicationScanInfo(
    @SerialName("package_name") val packageName: String,
    @SerialName("base_apk_path") val baseApkPath: String,
    val md5: String?,
    val sha256: String?,
    val timestamp: Long
)
