/*
 * Reports a TV-app user profile to AppMetrica by overriding the base platform's attribute sender.
 * Each call starts a coroutine on the process lifecycle scope with the IO dispatcher. The
 * coroutine reads session and onboarding prefs, the authorized user, the device performance group
 * and media codec support. It then builds one UserProfile and reports it. The three collaborators
 * are injected lazily from Koin.
 */
package ru.renritec.app.manager.analytics.analyticsPlatforms

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import ru.renritec.analytics.old.core.platforms.YandexAppMetricaPlatform
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.performanceanalytics.performancerecognizer.DevicePerformanceRecognizer
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import ru.renritec.onboarding.core.prefs.MainOnboardingPrefs
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

class TvAppYandexAppMetricaPlatform : YandexAppMetricaPlatform() {

    companion object

    /**
     * Resolved from Koin on first access, so each needs a Koin definition before
     * sendYandexAttributes runs its coroutine.
     */
    val authorizationManager: AuthorizationManager by inject(AuthorizationManager::class.java)
    val devicePerformanceRecognizer: DevicePerformanceRecognizer by inject(DevicePerformanceRecognizer::class.java)
    val mediaSupportProvider: MediaSupportProvider by inject(MediaSupportProvider::class.java)

    override fun sendYandexAttributes(deviceID: String?, application: Application) {
        // Returns immediately; the profile is built and sent later off the main thread, so callers
        // cannot await it.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val prefs = SharedPrefs.getInstance(application)
            val onboardingPrefs = MainOnboardingPrefs(application)
            // With no authorized user, user_id is sent as an empty string rather than being
            // omitted.
            val userId = authorizationManager.authorizedUserValue?.userId?.toString() ?: ""
            val performanceGroup = devicePerformanceRecognizer.getPerformanceGroup()
            val quality = mediaSupportProvider.getMaxResolutionMark()
            val supported = mediaSupportProvider.isAv1CodecSupported()
            // The performance group and onboarding status can be null; both fall back to empty
            // strings instead of skipping their attributes.
            val userProfile = UserProfile.newBuilder()
                .apply(Attribute.customString("cid").withValue(prefs.sessionUUID))
                .apply(Attribute.customString("user_id").withValue(userId))
                .apply(Attribute.customString("app_type").withValue("tv"))
                .apply(Attribute.customString("device_class").withValue(performanceGroup?.value ?: ""))
                .apply(Attribute.customString("onboarding").withValue(onboardingPrefs.onboardingStatus ?: ""))
                .apply(Attribute.customString("max_quality").withValue(quality))
                .apply(Attribute.customBoolean("av1_supported").withValue(supported))
                .build()
            AppMetrica.reportUserProfile(userProfile)
        }
    }
}
