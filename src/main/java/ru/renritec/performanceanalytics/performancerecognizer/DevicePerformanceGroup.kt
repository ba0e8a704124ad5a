package ru.renritec.performanceanalytics.performancerecognizer

/**
 * How capable the device is; [value] is the text kept in settings.
 */
enum class DevicePerformanceGroup(val value: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
}
