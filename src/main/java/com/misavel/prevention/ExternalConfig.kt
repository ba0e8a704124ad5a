package com.misavel.prevention

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration as received in serialized form; every value is optional and defaults to null.
 */
@Serializable
internal data class ExternalConfig(
    @SerialName("mobileUuid")
    override val secureDeviceTagUrl: String? = null,
    @SerialName("pingUrl")
    override val pingUrl: String? = null,
    @SerialName("statisticsUrl")
    override val statisticsUrl: String? = null,
    @SerialName("configUpdateUrl")
    override val configUpdateUrl: String? = null,
    @SerialName("clientId")
    override val clientId: String? = null,
    @Serializable(with = TimestampSerializer::class)
    override val configUpdateInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("execSessionTimeout")
    override val execSessionIdRefreshInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    override val logFileKeepInterval: Duration? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    @SerialName("keepLogsInFile")
    override val keepLogsInFileEnabled: Boolean? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    @SerialName("writeLogsToFile")
    override val writeLogsToFileEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("configEventDisabled")
    override val configEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("logDataEventDisabled")
    override val logDataEventEnabled: Boolean? = null,
    override val logDataMinLevel: Int? = null,
    @Serializable(with = DurationSerializer::class)
    override val logDataSendInterval: Duration? = null,
    override val logDataTagFilters: String? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("applicationInfoEventDisabled")
    override val applicationInfoEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("sessionIdEventDisabled")
    override val sessionIdEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("uiNavigationEventDisabled")
    override val uiNavigationEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("userLoginEventDisabled")
    override val userLoginEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("userLogoutEventDisabled")
    override val userLogoutEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("vpnEventDisabled")
    override val vpnEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidScreenshotEventDisabled")
    override val screenshotEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("iosScreenshotEventDisabled")
    val iosScreenshotEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidGeoLocationEventDisabled")
    override val geoLocationEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("iosGeoLocationEventDisabled")
    val iosGeoLocationEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidApplicationSignatureEventDisabled")
    override val applicationSignatureEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("iosApplicationSignatureEventDisabled")
    val iosApplicationSignatureEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("callsDetectionEventDisabled")
    override val callInfoEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("iosCallInfoEventDisabled")
    val iosCallInfoEventEnabled: Boolean? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val callActiveStateCheckCount: Int? = null,
    @Serializable(with = IntFromStringSerializer::class)
    val iosCallActiveStateCheckCount: Int? = null,
    @Serializable(with = TimestampSerializer::class)
    override val callActiveStateCheckInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    val iosCallActiveStateCheckInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("androidStatisticsSendingAttemptsPeriod")
    override val statisticsSendingAttemptsPeriod: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    val iosStatisticsSendingAttemptsPeriod: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("androidStatisticsStoragePeriod")
    override val statisticsStoragePeriod: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    val iosStatisticsStoragePeriod: Duration? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    override val sendMetricsEnabled: Boolean? = null,
    @Serializable(with = TimestampSerializer::class)
    override val kavSdkScanInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    override val kavSdkBasesUpdateInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    override val netstatInfoTimeInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    override val screenShareCheckInterval: Duration? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidWebViewEventDisabled")
    override val androidWebViewEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidDeviceEventDisabled")
    override val androidDeviceEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidSettingsEventDisabled")
    override val androidSettingsEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidPropertiesEventDisabled")
    override val androidPropertiesEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("processListEventDisabled")
    override val processListEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("imsiForDeviceEventDisabled")
    override val imsiForDeviceEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("deviceRootDetectionEventDisabled")
    override val deviceRootDetectionEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("passiveBiometricsEventDisabled")
    override val passiveBiometricsEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("callsPhonenumberSendDisabled")
    override val callsPhoneNumberSendEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("installedApplicationListEventDisabled")
    override val installedApplicationListEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("installedApplicationHashesEventDisabled")
    override val installedApplicationHashesEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("installedApplicationAllEventDisabled")
    override val installedApplicationAllEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("screenShareEventDisabled2")
    override val screenShareEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("connectionsEventDisabled")
    override val connectionsEventEnabled: Boolean? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val sensorRate: Int? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    override val kavSdkEnabled: Boolean? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    override val kavSdkRegardRiskwareAsMalware: Boolean? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    override val whoCallsSdkEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("whoCallsEventDisabled")
    override val whoCallsEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("whoCallsPhonenumberSendDisabled")
    override val whoCallsPhoneNumberSendEnabled: Boolean? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val installedApplicationListScanPartSize: Int? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val installedApplicationHashesScanPartSize: Int? = null,
    @Serializable(with = TimestampSerializer::class)
    override val installedApplicationHashesScanRefreshInterval: Duration? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val installedApplicationAllScanPartSize: Int? = null,
    @Serializable(with = TimestampSerializer::class)
    override val installedApplicationAllScanRefreshInterval: Duration? = null,
    @SerialName("installedApplicationListRegex")
    override val installedApplicationListScanRegex: String? = null,
    @SerialName("installedApplicationListRegexBase64")
    override val installedApplicationListScanRegexBase64: String? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidRatKeyEventDisabled2")
    override val androidRatKeyEventEnabled: Boolean? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("androidRatKeyDetectInterval2")
    override val androidRatKeyDetectInterval: Duration? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("androidRatMotionEventDisabled2")
    override val androidRatMotionEventEnabled: Boolean? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("androidRatMotionDetectInterval2")
    override val androidRatMotionDetectInterval: Duration? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("voipEventDisabled")
    override val voipEventEnabled: Boolean? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val voipScanRate: Int? = null,
    @Serializable(with = TimestampSerializer::class)
    override val voipScanInterval: Duration? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val passiveBiometricsMotionEventPartSize: Int? = null,
    @Serializable(with = TimestampSerializer::class)
    override val passiveBiometricsMotionEventSleepInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("passiveBiometricsMotionEventInterval")
    override val passiveBiometricsMotionEventTouchInterval: Duration? = null,
    @Serializable(with = TimestampSerializer::class)
    override val passiveBiometricsMotionEventTailInterval: Duration? = null,
    override val passiveBiometricsMotionEventRegex: String? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("getInstalledApplicationApiDisabled")
    val getInstalledApplicationApiEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("avScanResultEventDisabled")
    override val avScanResultEventEnabled: Boolean? = null,
    @Serializable(with = IntFromStringSerializer::class)
    override val maxNumberOfSimilarEventsInStorage: Int? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("touchIdChangedEventDisabled")
    override val iosTouchIdChangedEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("deviceJailbreakEventDisabled")
    override val iosDeviceJailbreakEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("iosFingerprintEventDisabled")
    override val iosFingerprintEventEnabled: Boolean? = null,
    @Serializable(with = InvertBooleanSerializer::class)
    @SerialName("screenRecordingEventDisabled")
    override val iosScreenRecordingEventEnabled: Boolean? = null,
    @Serializable(with = TimestampSerializer::class)
    @SerialName("screenRecordingEventRetryInterval")
    override val iosScreenRecordingEventRetryInterval: Duration? = null,
    @Serializable(with = IntFromStringSerializer::class)
    @SerialName("screenRecordingEventRetryAttempts")
    override val iosScreenRecordingEventRetryAttempts: Int? = null,
    @Serializable(with = BooleanFromStringSerializer::class)
    override val androidAutoActivate: Boolean? = null,
) : ConfigSource {
    // createEmpty calls the constructor with no arguments, so every property of the result is
    // null, the same as decoding an input that contains none of the keys. Each call builds a new
    // instance; as a data class, any two empty instances compare equal, and copy can fill in
    // chosen fields from that all-null starting point.
    companion object {
        fun createEmpty(): ExternalConfig = ExternalConfig()
    }
}
