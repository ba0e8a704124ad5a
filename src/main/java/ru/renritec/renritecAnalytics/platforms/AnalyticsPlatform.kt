/*
 * Contract for an analytics backend: it names its platform type, is initialised with an optional
 * key and the application, and then receives named events with optional string parameters.
 */
package ru.renritec.renritecAnalytics.platforms

import android.app.Application
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType

interface AnalyticsPlatform {
    val platformType: AnalyticsPlatformType
    fun init(key: String?, application: Application)
    fun sendEvent(eventName: String, parameters: Map<String, String>?)
}
