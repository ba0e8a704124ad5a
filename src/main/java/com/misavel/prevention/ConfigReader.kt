/*
 * Declares the full, read-only set of SDK settings an implementer must supply: endpoint URLs and a
 * client id, per-event on/off switches, timing values as kotlin.time.Duration, and numeric limits
 * such as part sizes, rates and counts. Every member is non-null except the eight from
 * sendMetricsEnabled onward, so a reader can use the rest without null checks. It is internal, so
 * only this module can implement or read it.
 */
package com.misavel.prevention

import kotlin.time.Duration

/**
 * The SDK's resolved configuration values, every one set (AndroidConfig, decoded from the server's Android
 * configuration). Written from its implementer: only the values it overrides.
 */
internal interface ConfigReader {
    /**
     * Endpoint addresses are held as plain strings, and nothing in this interface checks their
     * form.
     */
    val secureDeviceTagUrl: String
    val pingUrl: String
    val statisticsUrl: String
    val configUpdateUrl: String
    val clientId: String
    /**
     * Each Duration keeps its unit with the value, so callers convert as they need. For example, a
     * 30-second interval gives 30000 from inWholeMilliseconds.
     */
    val configUpdateInterval: Duration
    val logFileKeepInterval: Duration
    val kavSdkScanInterval: Duration
    val kavSdkBasesUpdateInterval: Duration
    val netstatInfoTimeInterval: Duration
    val screenShareCheckInterval: Duration
    val execSessionIdRefreshInterval: Duration
    val androidWebViewEventEnabled: Boolean
    val androidDeviceEventEnabled: Boolean
    val androidSettingsEventEnabled: Boolean
    val androidPropertiesEventEnabled: Boolean
    val processListEventEnabled: Boolean
    val applicationInfoEventEnabled: Boolean
    val geoLocationEventEnabled: Boolean
    val imsiForDeviceEventEnabled: Boolean
    val deviceRootDetectionEventEnabled: Boolean
    val passiveBiometricsEventEnabled: Boolean
    val callInfoEventEnabled: Boolean
    val callsPhoneNumberSendEnabled: Boolean
    val applicationSignatureEventEnabled: Boolean
    val installedApplicationListEventEnabled: Boolean
    val installedApplicationHashesEventEnabled: Boolean
    val installedApplicationAllEventEnabled: Boolean
    val configEventEnabled: Boolean
    val logDataEventEnabled: Boolean
    val logDataMinLevel: Int
    val logDataSendInterval: Duration
    /**
     * All tag filters arrive in one String, and splitting it is left to whoever reads it.
     */
    val logDataTagFilters: String
    val screenShareEventEnabled: Boolean
    val screenshotEventEnabled: Boolean
    val connectionsEventEnabled: Boolean
    val sensorRate: Int
    val keepLogsInFileEnabled: Boolean
    val writeLogsToFileEnabled: Boolean
    val kavSdkEnabled: Boolean
    val kavSdkRegardRiskwareAsMalware: Boolean
    val whoCallsSdkEnabled: Boolean
    val whoCallsEventEnabled: Boolean
    val whoCallsPhoneNumberSendEnabled: Boolean
    /**
     * Part sizes are plain Ints with no range enforced here, so zero or negative values reach
     * readers exactly as given.
     */
    val installedApplicationListScanPartSize: Int
    val installedApplicationHashesScanPartSize: Int
    val installedApplicationHashesScanRefreshInterval: Duration
    val installedApplicationAllScanPartSize: Int
    val installedApplicationAllScanRefreshInterval: Duration
    val installedApplicationListScanRegex: String
    /**
     * This is a second String property kept beside the plain regex above, and an implementer must
     * supply both.
     */
    val installedApplicationListScanRegexBase64: String
    val androidRatKeyEventEnabled: Boolean
    val androidRatKeyDetectInterval: Duration
    val androidRatMotionEventEnabled: Boolean
    val androidRatMotionDetectInterval: Duration
    val vpnEventEnabled: Boolean
    /**
     * The count is paired with the interval below, and each is read as a separate property.
     */
    val callActiveStateCheckCount: Int
    val callActiveStateCheckInterval: Duration
    val voipEventEnabled: Boolean
    val voipScanRate: Int
    val voipScanInterval: Duration
    val passiveBiometricsMotionEventPartSize: Int
    val passiveBiometricsMotionEventSleepInterval: Duration
    val passiveBiometricsMotionEventTouchInterval: Duration
    val passiveBiometricsMotionEventTailInterval: Duration
    val passiveBiometricsMotionEventRegex: String
    val sessionIdEventEnabled: Boolean
    val uiNavigationEventEnabled: Boolean
    val userLoginEventEnabled: Boolean
    val userLogoutEventEnabled: Boolean
    val avScanResultEventEnabled: Boolean
    val maxNumberOfSimilarEventsInStorage: Int
    val statisticsSendingAttemptsPeriod: Duration
    val statisticsStoragePeriod: Duration
    /**
     * From here to the end every value is nullable, so readers must handle null for these
     * settings, including the iOS ones.
     */
    val sendMetricsEnabled: Boolean?
    val androidAutoActivate: Boolean?
    val iosTouchIdChangedEventEnabled: Boolean?
    val iosDeviceJailbreakEventEnabled: Boolean?
    val iosFingerprintEventEnabled: Boolean?
    val iosScreenRecordingEventEnabled: Boolean?
    val iosScreenRecordingEventRetryInterval: Duration?
    val iosScreenRecordingEventRetryAttempts: Int?
}
