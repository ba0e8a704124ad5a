/*
 * Contract for supplying a device identifier string for analytics events.
 */
package ru.renritec.analytics.core.data

interface AnalyticsDeviceIdProvider {
    fun getDeviceId(): String
}
