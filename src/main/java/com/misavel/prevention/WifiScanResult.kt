package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The scan entry of the Wi-Fi network the device is connected to, as the geolocation event's
 * builder copies it from the platform's ScanResult (CharSequence fields as strings).
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.WifiScanResult")
data class WifiScanResult(
    val bssid: String? = null,
    val ssid: String? = null,
    val capabilities: String? = null,
    val frequency: Int? = null,
    val level: Int? = null,
    val timestamp: Long? = null,
    val operatorFriendlyName: String? = null,
    val centerFreq0: Int? = null,
    val centerFreq1: Int? = null,
    val channelWidth: Int? = null,
    val venueName: String? = null,
)
