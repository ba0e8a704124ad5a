/*
 * Contract for an analytics backend: a platform type, initialisation with an optional key, then
 * named events with string parameters.
 */
package ru.renritec.analytics.old.core.platforms

import android.app.Application
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType

interface AnalyticsPlatform {
    val platformType: AnalyticsPlatformType
    fun init(key: String?, application: Application)
    fun sendEvent(eventName: String, parameters: Map<String, String>?)
}
