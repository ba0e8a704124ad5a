/*
 * Read-only set of configuration values, with one getter per setting and no setters or defaults.
 * Return types differ from getter to getter (Boolean, Integer, String or kotlin Duration) and
 * cannot be told from the names, so callers must go by the declared type. The interface holds no
 * state, so whether repeated calls return the same value is up to the implementation.
 */
package com.misavel.prevention;

import kotlin.time.Duration;

public interface DeviceSettings {
    /**
     * Every getter returns a reference type, so any of them may return null; unboxing a null
     * Boolean or Integer in a condition or arithmetic throws NullPointerException, so callers
     * should compare with Boolean.TRUE or check for null first.
     */
    public abstract Duration getInstalledApplicationHashesEventEnabled();
    public abstract Boolean getIosDeviceJailbreakEventEnabled();
    public abstract Boolean getInstalledApplicationAllEventEnabled();
    public abstract Duration getIosFingerprintEventEnabled();
    public abstract Boolean getConfigEventEnabled();
    public abstract Boolean getIosScreenRecordingEventEnabled();
    public abstract Boolean getLogDataEventEnabled();
    public abstract Duration getIosScreenRecordingEventRetryInterval();
    public abstract Duration getLogDataMinLevel();
    public abstract String getLogDataSendInterval();
    public abstract Duration getLogDataTagFilters();
    public abstract Duration getScreenShareEventEnabled();
    public abstract Boolean getScreenshotEventEnabled();
    public abstract Boolean getConnectionsEventEnabled();
    public abstract Boolean getExtendedChecksEnabled();
    public abstract String getSensorRate();
    public abstract Boolean getKeepLogsInFileEnabled();
    public abstract Integer getWriteLogsToFileEnabled();
    public abstract Boolean getAntivirusSdkEnabled();
    public abstract Boolean getAntivirusRegardRiskwareAsMalware();
    public abstract Integer getCallerIdSdkEnabled();
    public abstract Boolean getCallerIdEventEnabled();
    public abstract Boolean getRemoteSettingsEnabled();
    public abstract Boolean getInstalledApplicationListScanPartSize();
    public abstract Duration getInstalledApplicationHashesScanPartSize();
    public abstract Boolean getInstalledApplicationHashesScanRefreshInterval();
    public abstract String getInstalledApplicationAllScanPartSize();
    public abstract Boolean getInstalledApplicationAllScanRefreshInterval();
    public abstract Duration getInstalledApplicationListScanRegex();
    public abstract Duration getInstalledApplicationListScanRegexBase64();
    public abstract Boolean getAndroidRatKeyEventEnabled();
    public abstract Boolean getAnalyticsEnabled();
    public abstract Boolean getAndroidRatKeyDetectInterval();
    public abstract String getPingUrl();
    public abstract Boolean getAndroidRatMotionEventEnabled();
    public abstract Boolean getStatisticsUrl();
    public abstract Boolean getAndroidRatMotionDetectInterval();
    public abstract Duration getConfigUpdateUrl();
    public abstract Integer getVpnEventEnabled();
    public abstract Boolean getClientId();
    public abstract Duration getCallActiveStateCheckCount();
    public abstract Boolean getConfigUpdateInterval();
    public abstract Duration getCallActiveStateCheckInterval();
    public abstract Boolean getLogFileKeepInterval();
    public abstract Integer getVoipEventEnabled();
    public abstract Duration getAntivirusScanInterval();
    public abstract Boolean getVoipScanRate();
    public abstract Integer getAntivirusBasesUpdateInterval();
    public abstract Duration getVoipScanInterval();
    public abstract Boolean getNetstatInfoTimeInterval();
    public abstract String getPassiveBiometricsMotionEventPartSize();
    public abstract String getScreenShareCheckInterval();
    public abstract Boolean getPassiveBiometricsMotionEventSleepInterval();
    public abstract Duration getExecSessionIdRefreshInterval();
    public abstract Integer getPassiveBiometricsMotionEventTouchInterval();
    public abstract Boolean getAndroidWebViewEventEnabled();
    public abstract Boolean getPassiveBiometricsMotionEventTailInterval();
    public abstract String getAndroidDeviceEventEnabled();
    public abstract Integer getPassiveBiometricsMotionEventRegex();
    public abstract Boolean getAndroidSettingsEventEnabled();
    public abstract String getSessionIdEventEnabled();
    public abstract Integer getAndroidPropertiesEventEnabled();
    public abstract Duration getUiNavigationEventEnabled();
    public abstract Boolean getProcessListEventEnabled();
    public abstract Boolean getUserLoginEventEnabled();
    public abstract Integer getApplicationInfoEventEnabled();
    public abstract Duration getUserLogoutEventEnabled();
    public abstract Duration getGeoLocationEventEnabled();
    public abstract Boolean getInstalledApplicationApiEnabled();
    public abstract Boolean getImsiForDeviceEventEnabled();
    public abstract Boolean getAvScanResultEventEnabled();
    public abstract Boolean getDeviceRootDetectionEventEnabled();
    public abstract Boolean getMaxNumberOfSimilarEventsInStorage();
    public abstract Duration getVerboseLoggingEnabled();
    public abstract Boolean getStatisticsSendingAttemptsPeriod();
    public abstract Boolean getCallInfoEventEnabled();
    public abstract Duration getStatisticsStoragePeriod();
    public abstract Boolean getCallsPhoneNumberSendEnabled();
    public abstract String getSendMetricsEnabled();
    public abstract Integer getApplicationSignatureEventEnabled();
    public abstract Boolean getAdditionalEventsEnabled();
    public abstract Boolean getExperimentalFeaturesEnabled();
}
