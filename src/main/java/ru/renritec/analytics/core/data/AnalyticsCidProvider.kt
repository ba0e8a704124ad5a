/*
 * Contract for supplying the analytics client id string to callers.
 */
package ru.renritec.analytics.core.data

interface AnalyticsCidProvider {
    fun getCid(): String
}
