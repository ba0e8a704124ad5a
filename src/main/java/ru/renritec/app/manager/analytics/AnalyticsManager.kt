/*
 * Sends app events and errors to Flurry, Yandex Metrica and Firebase Analytics, which are all set
 * up once in the constructor and only when isEnabled is true. When isEnabled is false, every
 * method skips the SDKs, and logError only prints the stack trace. Flurry receives each event
 * split into chunks of at most ten parameters, while Yandex and Firebase receive the full
 * parameter set under the original name.
 */
package ru.renritec.app.manager.analytics

import android.app.Application
import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.branch.referral.InstallListener

class AnalyticsManager constructor(application: Application, private val isEnabled: Boolean) {

    /**
     * Stays null when analytics is disabled, so sendEvent reaches Firebase through a safe call.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    init {
        if (isEnabled) {
            FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(false)
                .build(application, "FLURRY_API_KEY")
            val config =
                YandexMetricaConfig.newConfigBuilder("YANDEX_METRICA_API_KEY").withCrashReporting(false)
                    .build()
            YandexMetrica.activate(application, config)
            YandexMetrica.enableActivityAutoTracking(application)
            YandexMetrica.registerReferrerBroadcastReceivers(InstallListener())
            firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        }
    }

    /**
     * timed applies only to Flurry: an event split into several chunks starts one timed event per
     * chunk, and finishTimedEvent ends only the chunk whose name is passed.
     */
    fun sendEvent(event: AEvent, timed: Boolean = false) {
        if (isEnabled) {
            val params = event.obtainParameters()
            splitParams(event, 10).forEach {
                FlurryAgent.logEvent(
                    it.name,
                    it.parameters,
                    timed
                )
            }
            YandexMetrica.reportEvent(event.name, params)

            val firebaseBundle = Bundle()

            for (param in params.entries)  {
                // Every value is stored as a string, and a null value becomes a null string entry.
                firebaseBundle.putString(param.key, param.value?.toString())
            }

            firebaseAnalytics?.logEvent(event.name, firebaseBundle)

        }
    }

    fun finishTimedEvent(name: String) {
        if (isEnabled) {
            FlurryAgent.endTimedEvent(name)
        }
    }

    fun logError(name: String, message: String? = null, error: Throwable? = null) {
        if (isEnabled) {
            FlurryAgent.onError(name, message, error)
            // Name and message are joined with a comma, so a null message appears as the text
            // null.
            YandexMetrica.reportError("$name, $message", error)
        } else {
            error?.printStackTrace()
        }
    }


    /**
     * Each chunk becomes an AEvent named after the original, with the chunk index added to every
     * name but the first: 23 parameters with itemCount 10 give chunks of 10, 10 and 3 named name,
     * name1 and name2.
     */
    private fun splitParams(event: AEvent, itemCount: Int): List<AEvent> {
        val eventList = mutableListOf<AEvent>()
        for (i in event.obtainParameters().entries.chunked(itemCount) { map ->
            hashMapOf(*map.map { it.key to it.value }.toTypedArray())
        }) {
            eventList.add(AEvent("${event.name}${if (eventList.size == 0) "" else eventList.size}", parameters = i))
        }
        return eventList
    }

    companion object {

    }
}
