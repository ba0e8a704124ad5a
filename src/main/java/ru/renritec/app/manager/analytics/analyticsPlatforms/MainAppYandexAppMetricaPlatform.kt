/*
 * Extends the AppMetrica platform base for the main app. When a preload tracking id is given,
 * construction installs a config provider that adds preload info and the base session timeout.
 * Initialization also turns on activity auto-tracking, and profile reporting adds notification,
 * session, user and onboarding attributes after the base call.
 */
package ru.renritec.app.manager.analytics.analyticsPlatforms

import N1.a_2
import android.app.Application
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.PreloadInfo
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import metrica.AppMetricaPlatform
import onboarding.OnboardingStorage
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.core.utils.NotificationUtils
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

class MainAppYandexAppMetricaPlatform(
    private val authorizationManagerProvider: a_2<AuthManager>,
    trackingId: String?
) : AppMetricaPlatform() {

    /**
     * Resolved on first use, so the provider is queried only when a profile report first needs the
     * authorized user.
     */
    private val authorizationManager by lazy {
        authorizationManagerProvider.get()
    }

    init {
        // With a preload tracking id, AppMetrica is activated with a config carrying the preload info.
        trackingId?.let {
            val preloadInfo = PreloadInfo.newBuilder(it).build()
            // Builds each config from the key it receives; without a tracking id this provider is
            // never installed.
            setConfigProvider { key ->
                val config = AppMetricaConfig.newConfigBuilder(key)
                    .withPreloadInfo(preloadInfo)
                    .withSessionTimeout(AppMetricaPlatform.sessionTimeoutSeconds())
                    .build()
                config
            }
        }
    }

    override fun initAppMetrica(key: String?, application: Application) {
        super.initAppMetrica(key, application)

        AppMetrica.enableActivityAutoTracking(application)
    }

    override fun reportUserProfile(userProfileId: String?, application: Application) {
        super.reportUserProfile(userProfileId, application)
        val sharedPrefs = SharedPrefs.getInstance(application)
        val onboardingStorage = OnboardingStorage(application)
        // May be null, in which case user_id is sent as an empty string.
        val user = authorizationManager.authorizedUser()

        val profile = UserProfile.newBuilder()
            .apply(Attribute.notificationsEnabled().withValue(NotificationUtils.areNotificationsEnabled(application.applicationContext)))
            .apply(Attribute.customString("cid").withValue(sharedPrefs.sessionUUID))
            .apply(Attribute.customString("user_id").withValue(user?.userId?.toString() ?: ""))
            .apply(
                Attribute.customString("onboarding").withValue(
                    when (onboardingStorage.status()) {
                        "SHOWED" -> "complete"
                        "NOT_COMPLITED" -> "false"
                        else -> ""
                    }
                )
            ).build()

        // The ID is set right before the profile is reported, so the attributes go to the profile
        // with this ID.
        AppMetrica.setUserProfileID(userProfileId)
        AppMetrica.reportUserProfile(profile)
    }
}
