package com.misavel.prevention

/**
 * The root-detection check the SDK binds (DeviceRootChecker, made by CheckerFactory): each call
 * collects the device's integrity signals into a new DeviceRootDetectionInfo. Written from its
 * implementation and callers.
 */
interface PolicyEngine {
    fun collectReport(): DeviceRootDetectionInfo
}
