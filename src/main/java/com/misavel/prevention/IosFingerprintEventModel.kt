/*
 * Holds one iOS device fingerprint event as a serializable record that extends BaseEventModel and
 * overrides its event time, server time, permissions and environment fields. Only eventDateTime
 * and environmentData have no default. Every other property defaults to null, so decoding input
 * that leaves them out still succeeds. Some fields are plain values, while others hold nested
 * models for the screen, filesystem, fonts, battery, sysctl values and SIM cards.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets this type's serial name to "IOSFingerprintEvent", which
 * polymorphic serialization through BaseEventModel uses to pick this class. The property-level
 * SerialName on devicePreferredLanguages maps it to the key "devicePreferedLanguages", so input
 * and output must use that exact spelling.
 */
@Serializable
@SerialName("IOSFingerprintEvent")
data class IosFingerprintEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val screenSettings: ScreenSettingsModel? = null,
    val deviceMultitaskingSupported: Boolean? = null,
    val deviceName: String? = null,
    val deviceSystemName: String? = null,
    val deviceSystemVersion: String? = null,
    val deviceModel: String? = null,
    val deviceLocalizedModel: String? = null,
    val deviceIdentifierForVendor: String? = null,
    val bundleUrl: String? = null,
    val bundleIdentifier: String? = null,
    val deviceCurrentLocale: String? = null,
    val deviceSystemLocale: String? = null,
    @SerialName("devicePreferedLanguages") val devicePreferredLanguages: List<String>? = null,
    val iosVersion: String? = null,
    val processName: String? = null,
    val hostName: String? = null,
    val processorsCount: Int? = null,
    val activeProcessorsCount: Int? = null,
    val amountOfPhysicalMemory: Long? = null,
    val lowPowerModeEnabled: Boolean? = null,
    val wifiSsid: String? = null,
    val wifiBssid: String? = null,
    val ipAddress: String? = null,
    val macAddress: String? = null,
    val ipAddress3: Int? = null,
    val macAddress3: Int? = null,
    val currentTimestampInLocaleFormat: String? = null,
    val currentTimestampIsoFormat: String? = null,
    val currentTimestampUnixTimestamp: String? = null,
    val ipv6: String? = null,
    val carrierName: String? = null,
    val carrierIsoCountryCode: String? = null,
    val carrierMobileCountryCode: String? = null,
    val carrierMobileNetworkCode: String? = null,
    val carrierAllowsVoip: Boolean? = null,
    val filesystemProperties: FilesystemPropertiesModel? = null,
    val fontsInfo: FontsInfoModel? = null,
    val battery: BatteryModel? = null,
    val sysctlbyname: SysCtlByNameModel? = null,
    val simCards: List<SimCardsModel>? = null,
    val deviceNameXor: String? = null,
    val hostNameHash: String? = null,
    val ipAddressHash: String? = null,
    val macAddressHash: String? = null,
    val wifiBssidHash: String? = null,
    val iosAppOnMac: Boolean? = null,
    val macCatalystApp: Boolean? = null,
) : BaseEventModel()
