package ru.renritec.main.feature.devices.devicelinkingauthorize.analytics

/**
 * The two events DeviceLinkingEventLoggerImpl sends (the built copy had lost both members).
 */
interface DeviceLinkingEventLogger { fun onAttachDeviceClick(); fun onAttachDeviceError(errorType: String) }
