/*
 * Sends analytics events to Firebase Analytics. Each trackEvent call copies the event name and the
 * default parameters into a Bundle as strings, then logs the Bundle under that name. The
 * FirebaseAnalytics instance is created lazily on first use.
 */
package ru.renritec.analytics.platforms.firebase

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import ru.renritec.analytics.core.platforms.DeveloperAnalyticsPlatform

internal class FirebaseAnalyticsPlatform(
    private val context: Context,
) : DeveloperAnalyticsPlatform {

    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun trackEvent(
        eventName: String,
        defaultParams: Array<Pair<String, String>>
    ) {
        val bundle = Bundle()

        // A default pair keyed event_name replaces this first entry in the Bundle.
        bundle.addNonNullParams(
            "event_name" to eventName,
            *defaultParams
        )
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    private fun Bundle.addNonNullParams(vararg params: Pair<String?, Any?>) = params.forEach { param ->
        param.second?.let { value -> putString(param.first, value.toString()) }
    }
}
