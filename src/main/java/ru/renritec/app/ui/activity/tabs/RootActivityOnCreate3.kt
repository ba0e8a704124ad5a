/*
 * Decides which intent the root activity starts with. A restored instance, or an intent that
 * already carries data, is returned unchanged. Otherwise it waits for the startup status, and only
 * on first install with an available deferred-deeplink checker does it suspend until AppMetrica
 * returns a deferred deeplink through DeferredDeeplinkCallback.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkCallback
import ru.renritec.startup.StartupStatus

internal class RootActivityOnCreate3(
    private val savedInstanceState: Bundle?,
    private val activity: RootActivity,
) {
    suspend operator fun invoke(): Intent {
        if (savedInstanceState != null || activity.intent.data != null) {
            return activity.intent
        }

        val status = activity.startupStatusManager.statusDeferred.await()

        if (status != StartupStatus.FIRST_INSTALL) {
            return activity.intent
        }

        val deeplink = if (activity.deferredDeeplinkManager.availabilityChecker.isAvailable()) {
            suspendCancellableCoroutine<String> { continuation ->
                AppMetrica.requestDeferredDeeplink(DeferredDeeplinkCallback(continuation))
            }
        } else {
            ""
        }

        // An empty string, including the fallback used when the checker is unavailable, leaves the
        // intent without data or the deferred-deeplink extra.
        if (deeplink.isNotEmpty()) {
            activity.intent.data = Uri.parse(deeplink)
            activity.intent.putExtra("arg_is_deferred_deeplink", true)
        }

        return activity.intent
    }
}
