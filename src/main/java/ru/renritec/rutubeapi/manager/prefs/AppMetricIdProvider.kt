package ru.renritec.rutubeapi.manager.prefs

/**
 * Gives the device id of the metrics SDK.
 */
fun interface AppMetricIdProvider {
    fun provideAppMetricId(): String
}
