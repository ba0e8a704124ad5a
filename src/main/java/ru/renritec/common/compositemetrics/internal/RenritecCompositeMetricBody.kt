/*
 * Converts a ReportPayload into a kotlinx-serializable body that mirrors it field for field, with
 * each segment converted into a RenritecSegmentBody.
 */
package ru.renritec.common.compositemetrics.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ReportPayload

/**
 * Only the SerialName-tagged fields are written under snake_case keys; durationMs, id, name,
 * startedAtMs, stoppedAtMs, platform, params and segments keep their property names as keys.
 * params and segments default to empty collections when not passed.
 */
@Serializable
internal data class RenritecCompositeMetricBody(
    val durationMs: Long,
    val id: Long,
    val name: String,
    @SerialName("app_build") val appBuild: Long,
    @SerialName("app_metrica_id") val appMetricaId: String,
    @SerialName("analytics_id") val analyticsId: String,
    val startedAtMs: Long,
    val stoppedAtMs: Long,
    @SerialName("os_version") val osVersion: String,
    @SerialName("device_class") val deviceClass: String,
    @SerialName("network_type") val networkType: String,
    @SerialName("network_signal") val networkSignal: Int,
    @SerialName("is_vpn") val isVpn: String,
    @SerialName("device_name") val deviceName: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("os_name") val osName: String,
    val platform: String,
    val params: Map<String, String> = emptyMap(),
    val segments: List<RenritecSegmentBody> = emptyList(),
) {
    /**
     * Copies every payload field by name without validation. The only conversion is segments,
     * which is mapped in order through the RenritecSegmentBody constructor, so an empty segment
     * list stays empty.
     */
    constructor(body: ReportPayload) : this(
        durationMs = body.durationMs,
        id = body.id,
        name = body.name,
        appBuild = body.appBuild,
        appMetricaId = body.appMetricaId,
        analyticsId = body.analyticsId,
        startedAtMs = body.startedAtMs,
        stoppedAtMs = body.stoppedAtMs,
        osVersion = body.osVersion,
        deviceClass = body.deviceClass,
        networkType = body.networkType,
        networkSignal = body.networkSignal,
        isVpn = body.isVpn,
        deviceName = body.deviceName,
        deviceId = body.deviceId,
        appVersion = body.appVersion,
        osName = body.osName,
        platform = body.platform,
        params = body.params,
        segments = body.segments.map(::RenritecSegmentBody),
    )

}
