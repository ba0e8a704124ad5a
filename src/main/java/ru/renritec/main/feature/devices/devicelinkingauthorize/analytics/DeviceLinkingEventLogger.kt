package ru.renritec.main.feature.devices.devicelinkingauthorize.analytics

/**
 * Declares no members, so a holder of this type can call nothing on it.
 */
interface DeviceLinkingEventLogger
