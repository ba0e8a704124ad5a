package ru.renritec.rutubecore.manager.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.DeferredDeeplinkListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.rutubecore.config.AppConfig
import kotlin.coroutines.resume

class DeferredDeeplinkManager(
    private val appConfig: AppConfig
) {
    suspend fun checkForDeferredDeeplink(): String {
        if (!appConfig.analyticsEnabled()) {
            return ""
        }
        var numberOfAttempts = 3
        var deeplink: String? = null
        // Retry until a deeplink arrives, the attempts run out or the timeout expires
        return withTimeoutOrNull(1500) {
            while (numberOfAttempts > 0 && deeplink == null) {
                numberOfAttempts--
                deeplink = requestDeferredDeeplink()
            }
            deeplink
        } ?: ""
    }

    suspend fun requestDeferredDeeplink(): String? = suspendCancellableCoroutine { continuation ->
        AppMetrica.requestDeferredDeeplink(object : DeferredDeeplinkListener {
            override fun onDeeplinkLoaded(deeplink: String) {
                if (continuation.isActive) continuation.resume(deeplink)
            }

            override fun onError(error: DeferredDeeplinkListener.Error, message: String?) {
                when (error) {
                    // The response contains an error
                    DeferredDeeplinkListener.Error.PARSE_ERROR -> {
                        if (continuation.isActive) continuation.resume("")
                    }
                    // Failed to get referrer
                    DeferredDeeplinkListener.Error.NO_REFERRER -> {
                        if (continuation.isActive) continuation.resume(null)
                    }
                    // Unknown error
                    DeferredDeeplinkListener.Error.UNKNOWN -> {
                        if (continuation.isActive) continuation.resume(null)
                    }
                    // Not the first run after installation
                    DeferredDeeplinkListener.Error.NOT_A_FIRST_LAUNCH -> {
                        if (continuation.isActive) continuation.resume("")
                    }
                }
            }
        })
    }

    /**
     * The intent the root activity starts from (written from its call): the activity's own intent,
     * unless this is a fresh start (no saved state) whose intent carries no link and a deferred
     * deeplink arrives; then a copy of the intent carrying that link.
     */
    suspend fun getInitialIntent(savedInstanceState: Bundle?, activity: Activity): Intent {
        val intent = activity.intent
        if (savedInstanceState != null || intent.data != null) {
            return intent
        }
        val deeplink = checkForDeferredDeeplink()
        return if (deeplink.isEmpty()) intent else Intent(intent).setData(Uri.parse(deeplink))
    }

    companion object
}
