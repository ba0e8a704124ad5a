/*
 * Maps each event kind to the name string that identifies it, and resolves such a string back to
 * its constant.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable

/**
 * The kind of event a packet carries. The value is the event's name, as the events report it and as the packet
 * table stores it; the callers give no order between kinds, so all share one priority.
 */
@Serializable
enum class EventType(val value: String) {
    /**
     * kotlinx.serialization encodes these constants by their constant names, such as
     * AV_SCAN_RESULT, and not by value, so code that needs the event name must read value.
     */
    AV_SCAN_RESULT("AVScanResultEvent"),
    ANDROID_APPLICATION_SIGNATURE("AndroidApplicationSignatureEvent"),
    ANDROID_DEVICE_DATA("AndroidDeviceDataEvent"),
    ANDROID_GEO_LOCATION("AndroidGeoLocationEvent"),
    ANDROID_PROPERTIES("AndroidPropertiesEvent"),
    /**
     * The value need not match the constant name: this one ends in 2, so only that exact string
     * resolves to ANDROID_RAT_KEY.
     */
    ANDROID_RAT_KEY("AndroidRatKeyEvent2"),
    ANDROID_RAT_MOTION("AndroidRatMotionEvent2"),
    ANDROID_SCREENSHOT("AndroidScreenshotEvent"),
    APPLICATION_INFO("ApplicationInfoEvent"),
    BIOMETRICS("BiometricsEvent"),
    CALL_INFO("CallInfoEvent"),
    CONFIG("ConfigEvent"),
    CONNECTIONS("ConnectionsEvent"),
    DEVICE_JAILBREAK("DeviceJailbreakEvent"),
    DEVICE_ROOT_DETECTION("DeviceRootDetectionEvent"),
    IOS_APPLICATION_SIGNATURE("IOSApplicationSignatureEvent"),
    IOS_CALL_INFO("IOSCallInfoEvent"),
    IOS_FINGERPRINT("IOSFingerprintEvent"),
    IOS_GEO_LOCATION("IOSGeoLocationEvent"),
    IOS_SCREENSHOT("IOSScreenshotEvent"),
    IMSI_FOR_DEVICE("ImsiForDeviceEvent"),
    INSTALLED_APPLICATION_ALL("InstalledApplicationAllEvent"),
    INSTALLED_APPLICATION_HASHES("InstalledApplicationHashesEvent"),
    INSTALLED_APPLICATION_LIST("InstalledApplicationListEvent"),
    LOG_DATA("LogDataEvent"),
    PROCESS_LIST("ProcessListEvent"),
    SCREEN_RECORDING("ScreenRecordingEvent"),
    SCREEN_SHARE("ScreenShareEvent2"),
    SESSION_ID("SessionIdEvent"),
    TOUCH_ID_CHANGED("TouchIdChangedEvent"),
    UI_NAVIGATION("UINavigationEvent"),
    USER_LOGIN("UserLoginEvent"),
    USER_LOGOUT("UserLogoutEvent"),
    VPN("VPNEvent"),
    VOIP("VoIPEvent"),
    WHO_CALLS("WhoCallsEvent");

    /**
     * Returns 0 for every constant, so sorting by priority leaves all kinds tied.
     */
    fun priority(): Int = 0

    companion object {
        /**
         * Despite its name, this matches value rather than the constant name, so
         * fromName("VPNEvent") gives VPN while fromName("VPN") throws.
         */
        fun fromName(name: String): EventType = fromValue(name)

        /**
         * Scans entries in declaration order for an exact, case-sensitive match, and throws
         * IllegalArgumentException when nothing matches.
         */
        fun fromValue(value: String): EventType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown event type: $value")
    }
}
