/*
 * Holds the Android settings exposed through ConfigReader, built in one of two ways:
 * kotlinx.serialization decodes it through the primary constructor, or the secondary constructor
 * copies the values from an existing Config. Many wire keys differ from the property names. Each
 * flag whose key ends in "Disabled" goes through InvertBooleanSerializer, and most intervals go
 * through DurationSerializer. Every property is a val, so an instance never changes after it is
 * built; new values mean building a new object.
 */
package com.misavel.prevention

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the Kotlin class name in the serial descriptor and in any
 * polymorphic type discriminator, so renaming or moving the class keeps the wire format unless
 * that string changes. A parameter without a default is required, so decoding input that lacks its
 * key throws. For example, a missing "mobileUuid" fails the decode even though the property is
 * called secureDeviceTagUrl. Only the last eight nullable parameters may be absent.
 * getInstalledApplicationApiEnabled has no override and so is not part of ConfigReader.
 * iosScreenRecordingEventRetryInterval skips DurationSerializer and uses the default Duration
 * serializer.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.config.AndroidConfig")
internal class AndroidConfig(
    @SerialName("mobileUuid") override val secureDeviceTagUrl: String,
    override val pingUrl: String,
    override val statisticsUrl: String,
    override val configUpdateUrl: String,
    override val clientId: String,
    @Serializable(with = DurationSerializer::class)
    override val configUpdateInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val logFileKeepInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val kavSdkScanInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val kavSdkBasesUpdateInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val netstatInfoTimeInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val screenShareCheckInterval: Duration,
    @SerialName("execSessionTimeout")
    @Serializable(with = DurationSerializer::class)
    override val execSessionIdRefreshInterval: Duration,
    @SerialName("androidWebViewEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidWebViewEventEnabled: Boolean,
    @SerialName("androidDeviceEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidDeviceEventEnabled: Boolean,
    @SerialName("androidSettingsEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidSettingsEventEnabled: Boolean,
    @SerialName("androidPropertiesEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidPropertiesEventEnabled: Boolean,
    @SerialName("processListEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val processListEventEnabled: Boolean,
    @SerialName("applicationInfoEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val applicationInfoEventEnabled: Boolean,
    @SerialName("androidGeoLocationEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val geoLocationEventEnabled: Boolean,
    @SerialName("imsiForDeviceEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val imsiForDeviceEventEnabled: Boolean,
    @SerialName("deviceRootDetectionEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val deviceRootDetectionEventEnabled: Boolean,
    @SerialName("passiveBiometricsEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val passiveBiometricsEventEnabled: Boolean,
    @SerialName("callsDetectionEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val callInfoEventEnabled: Boolean,
    @SerialName("callsPhonenumberSendDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val callsPhoneNumberSendEnabled: Boolean,
    @SerialName("androidApplicationSignatureEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val applicationSignatureEventEnabled: Boolean,
    @SerialName("installedApplicationListEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val installedApplicationListEventEnabled: Boolean,
    @SerialName("installedApplicationHashesEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val installedApplicationHashesEventEnabled: Boolean,
    @SerialName("installedApplicationAllEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val installedApplicationAllEventEnabled: Boolean,
    @SerialName("configEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val configEventEnabled: Boolean,
    @SerialName("logDataEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val logDataEventEnabled: Boolean,
    override val logDataMinLevel: Int,
    @Serializable(with = DurationSerializer::class)
    override val logDataSendInterval: Duration,
    override val logDataTagFilters: String,
    @SerialName("screenShareEventDisabled2")
    @Serializable(with = InvertBooleanSerializer::class)
    override val screenShareEventEnabled: Boolean,
    @SerialName("androidScreenshotEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val screenshotEventEnabled: Boolean,
    @SerialName("connectionsEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val connectionsEventEnabled: Boolean,
    override val sensorRate: Int,
    @SerialName("keepLogsInFile")
    override val keepLogsInFileEnabled: Boolean,
    @SerialName("writeLogsToFile")
    override val writeLogsToFileEnabled: Boolean,
    override val kavSdkEnabled: Boolean,
    override val kavSdkRegardRiskwareAsMalware: Boolean,
    override val whoCallsSdkEnabled: Boolean,
    @SerialName("whoCallsEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val whoCallsEventEnabled: Boolean,
    @SerialName("whoCallsPhonenumberSendDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val whoCallsPhoneNumberSendEnabled: Boolean,
    override val installedApplicationListScanPartSize: Int,
    override val installedApplicationHashesScanPartSize: Int,
    @Serializable(with = DurationSerializer::class)
    override val installedApplicationHashesScanRefreshInterval: Duration,
    override val installedApplicationAllScanPartSize: Int,
    @Serializable(with = DurationSerializer::class)
    override val installedApplicationAllScanRefreshInterval: Duration,
    @SerialName("installedApplicationListRegex")
    override val installedApplicationListScanRegex: String,
    @SerialName("installedApplicationListRegexBase64")
    override val installedApplicationListScanRegexBase64: String,
    @SerialName("androidRatKeyEventDisabled2")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidRatKeyEventEnabled: Boolean,
    @SerialName("androidRatKeyDetectInterval2")
    @Serializable(with = DurationSerializer::class)
    override val androidRatKeyDetectInterval: Duration,
    @SerialName("androidRatMotionEventDisabled2")
    @Serializable(with = InvertBooleanSerializer::class)
    override val androidRatMotionEventEnabled: Boolean,
    @SerialName("androidRatMotionDetectInterval2")
    @Serializable(with = DurationSerializer::class)
    override val androidRatMotionDetectInterval: Duration,
    @SerialName("vpnEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val vpnEventEnabled: Boolean,
    override val callActiveStateCheckCount: Int,
    @Serializable(with = DurationSerializer::class)
    override val callActiveStateCheckInterval: Duration,
    @SerialName("voipEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val voipEventEnabled: Boolean,
    override val voipScanRate: Int,
    @Serializable(with = DurationSerializer::class)
    override val voipScanInterval: Duration,
    override val passiveBiometricsMotionEventPartSize: Int,
    @Serializable(with = DurationSerializer::class)
    override val passiveBiometricsMotionEventSleepInterval: Duration,
    @SerialName("passiveBiometricsMotionEventInterval")
    @Serializable(with = DurationSerializer::class)
    override val passiveBiometricsMotionEventTouchInterval: Duration,
    @Serializable(with = DurationSerializer::class)
    override val passiveBiometricsMotionEventTailInterval: Duration,
    override val passiveBiometricsMotionEventRegex: String,
    @SerialName("sessionIdEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val sessionIdEventEnabled: Boolean,
    @SerialName("uiNavigationEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val uiNavigationEventEnabled: Boolean,
    @SerialName("userLoginEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val userLoginEventEnabled: Boolean,
    @SerialName("userLogoutEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val userLogoutEventEnabled: Boolean,
    @SerialName("getInstalledApplicationApiDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    val getInstalledApplicationApiEnabled: Boolean,
    @SerialName("avScanResultEventDisabled")
    @Serializable(with = InvertBooleanSerializer::class)
    override val avScanResultEventEnabled: Boolean,
    override val maxNumberOfSimilarEventsInStorage: Int,
    @SerialName("androidStatisticsSendingAttemptsPeriod")
    @Serializable(with = DurationSerializer::class)
    override val statisticsSendingAttemptsPeriod: Duration,
    @SerialName("androidStatisticsStoragePeriod")
    @Serializable(with = DurationSerializer::class)
    override val statisticsStoragePeriod: Duration,
    override val sendMetricsEnabled: Boolean? = null,
    override val androidAutoActivate: Boolean? = null,
    override val iosTouchIdChangedEventEnabled: Boolean? = null,
    override val iosDeviceJailbreakEventEnabled: Boolean? = null,
    override val iosFingerprintEventEnabled: Boolean? = null,
    override val iosScreenRecordingEventEnabled: Boolean? = null,
    override val iosScreenRecordingEventRetryInterval: Duration? = null,
    override val iosScreenRecordingEventRetryAttempts: Int? = null
) : ConfigReader {

    // Copies each shared value from a Config by name, so Config must expose a property of matching
    // type for every argument. androidAutoActivate is the only nullable field passed.
    // sendMetricsEnabled and the six ios fields take their null defaults, so a copy made here
    // drops them even when the source has them set. Adding a required parameter to the primary
    // constructor stops this call from compiling until the parameter is added here.
    constructor(config: Config) : this(
        secureDeviceTagUrl = config.secureDeviceTagUrl,
        pingUrl = config.pingUrl,
        statisticsUrl = config.statisticsUrl,
        configUpdateUrl = config.configUpdateUrl,
        clientId = config.clientId,
        configUpdateInterval = config.configUpdateInterval,
        logFileKeepInterval = config.logFileKeepInterval,
        kavSdkScanInterval = config.kavSdkScanInterval,
        kavSdkBasesUpdateInterval = config.kavSdkBasesUpdateInterval,
        netstatInfoTimeInterval = config.netstatInfoTimeInterval,
        screenShareCheckInterval = config.screenShareCheckInterval,
        execSessionIdRefreshInterval = config.execSessionIdRefreshInterval,
        androidWebViewEventEnabled = config.androidWebViewEventEnabled,
        androidDeviceEventEnabled = config.androidDeviceEventEnabled,
        androidSettingsEventEnabled = config.androidSettingsEventEnabled,
        androidPropertiesEventEnabled = config.androidPropertiesEventEnabled,
        processListEventEnabled = config.processListEventEnabled,
        applicationInfoEventEnabled = config.applicationInfoEventEnabled,
        geoLocationEventEnabled = config.geoLocationEventEnabled,
        imsiForDeviceEventEnabled = config.imsiForDeviceEventEnabled,
        deviceRootDetectionEventEnabled = config.deviceRootDetectionEventEnabled,
        passiveBiometricsEventEnabled = config.passiveBiometricsEventEnabled,
        callInfoEventEnabled = config.callInfoEventEnabled,
        callsPhoneNumberSendEnabled = config.callsPhoneNumberSendEnabled,
        applicationSignatureEventEnabled = config.applicationSignatureEventEnabled,
        installedApplicationListEventEnabled = config.installedApplicationListEventEnabled,
        installedApplicationHashesEventEnabled = config.installedApplicationHashesEventEnabled,
        installedApplicationAllEventEnabled = config.installedApplicationAllEventEnabled,
        configEventEnabled = config.configEventEnabled,
        logDataEventEnabled = config.logDataEventEnabled,
        logDataMinLevel = config.logDataMinLevel,
        logDataSendInterval = config.logDataSendInterval,
        logDataTagFilters = config.logDataTagFilters,
        screenShareEventEnabled = config.screenShareEventEnabled,
        screenshotEventEnabled = config.screenshotEventEnabled,
        connectionsEventEnabled = config.connectionsEventEnabled,
        sensorRate = config.sensorRate,
        keepLogsInFileEnabled = config.keepLogsInFileEnabled,
        writeLogsToFileEnabled = config.writeLogsToFileEnabled,
        kavSdkEnabled = config.kavSdkEnabled,
        kavSdkRegardRiskwareAsMalware = config.kavSdkRegardRiskwareAsMalware,
        whoCallsSdkEnabled = config.whoCallsSdkEnabled,
        whoCallsEventEnabled = config.whoCallsEventEnabled,
        whoCallsPhoneNumberSendEnabled = config.whoCallsPhoneNumberSendEnabled,
        installedApplicationListScanPartSize = config.installedApplicationListScanPartSize,
        installedApplicationHashesScanPartSize = config.installedApplicationHashesScanPartSize,
        installedApplicationHashesScanRefreshInterval = config.installedApplicationHashesScanRefreshInterval,
        installedApplicationAllScanPartSize = config.installedApplicationAllScanPartSize,
        installedApplicationAllScanRefreshInterval = config.installedApplicationAllScanRefreshInterval,
        installedApplicationListScanRegex = config.installedApplicationListScanRegex,
        installedApplicationListScanRegexBase64 = config.installedApplicationListScanRegexBase64,
        androidRatKeyEventEnabled = config.androidRatKeyEventEnabled,
        androidRatKeyDetectInterval = config.androidRatKeyDetectInterval,
        androidRatMotionEventEnabled = config.androidRatMotionEventEnabled,
        androidRatMotionDetectInterval = config.androidRatMotionDetectInterval,
        vpnEventEnabled = config.vpnEventEnabled,
        callActiveStateCheckCount = config.callActiveStateCheckCount,
        callActiveStateCheckInterval = config.callActiveStateCheckInterval,
        voipEventEnabled = config.voipEventEnabled,
        voipScanRate = config.voipScanRate,
        voipScanInterval = config.voipScanInterval,
        passiveBiometricsMotionEventPartSize = config.passiveBiometricsMotionEventPartSize,
        passiveBiometricsMotionEventSleepInterval = config.passiveBiometricsMotionEventSleepInterval,
        passiveBiometricsMotionEventTouchInterval = config.passiveBiometricsMotionEventTouchInterval,
        passiveBiometricsMotionEventTailInterval = config.passiveBiometricsMotionEventTailInterval,
        passiveBiometricsMotionEventRegex = config.passiveBiometricsMotionEventRegex,
        sessionIdEventEnabled = config.sessionIdEventEnabled,
        uiNavigationEventEnabled = config.uiNavigationEventEnabled,
        userLoginEventEnabled = config.userLoginEventEnabled,
        userLogoutEventEnabled = config.userLogoutEventEnabled,
        getInstalledApplicationApiEnabled = config.getInstalledApplicationApiEnabled,
        avScanResultEventEnabled = config.avScanResultEventEnabled,
        maxNumberOfSimilarEventsInStorage = config.maxNumberOfSimilarEventsInStorage,
        statisticsSendingAttemptsPeriod = config.statisticsSendingAttemptsPeriod,
        statisticsStoragePeriod = config.statisticsStoragePeriod,
        androidAutoActivate = config.androidAutoActivate,
    )

}
