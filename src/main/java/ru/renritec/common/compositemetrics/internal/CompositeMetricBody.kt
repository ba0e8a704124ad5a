/*
 * Holds one composite metric record as a kotlinx.serialization data class: timing, identifiers,
 * app, device and network details, plus optional params and segments. Properties marked with
 * SerialName are written under snake_case keys, while the others keep their Kotlin names, so
 * durationMs, startedAtMs and stoppedAtMs stay camelCase in the payload.
 */
package ru.renritec.common.compositemetrics.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because params and segments have empty defaults, decoding accepts input that lacks those keys.
 */
@Serializable
data class CompositeMetricBody(
    val durationMs: Long,
    val id: Long,
    val name: String,
    @SerialName("app_build")
    val appBuild: Long,
    @SerialName("app_metrica_id")
    val appMetricaId: String,
    @SerialName("analytics_id")
    val analyticsId: String,
    val startedAtMs: Long,
    val stoppedAtMs: Long,
    @SerialName("os_version")
    val osVersion: String,
    @SerialName("device_class")
    val deviceClass: String,
    @SerialName("network_type")
    val networkType: String,
    @SerialName("network_signal")
    val networkSignal: Long,
    @SerialName("is_vpn")
    val isVpn: String,
    @SerialName("device_name")
    val deviceName: String,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("os_name")
    val osName: String,
    val platform: String,
    val params: Map<String, String> = emptyMap(),
    val segments: List<SegmentBody> = emptyList()
)
