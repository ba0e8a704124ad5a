package ru.renritec.devices.linkeddeviceslist.analytics

/**
 * Marker interface with no members; implementations add the logging calls.
 */
interface LinkedDevicesEventLogger {
    fun logOpenFromProfile()
}
