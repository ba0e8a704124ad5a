package onboardingresolver

import android.content.Context
import ru.renritec.onboarding.core.base.OnboardingScreenShowResolver
import ru.renritec.rutubecore.manager.prefs.Prefs

/**
 * The main screen's [OnboardingShowResolver]: the onboarding is shown as the onboarding screen resolver decides
 * (enabled pages in the onboarding config, not after an app update, not shown before), the app's updated flag read
 * from its prefs. Once shown, its status is stored as SHOWED in the onboarding prefs (the file and key
 * MainOnboardingPrefs reads), so the screen resolver does not show it again.
 */
internal class MainOnboardingShowResolver(
    private val context: Context,
    private val screenShowResolver: OnboardingScreenShowResolver,
    private val prefs: Prefs,
) : OnboardingShowResolver {

    override suspend fun shouldShow(): Boolean =
        screenShowResolver.isNeedToShowOnboarding(isAppUpdated = prefs.isAppUpdated())

    override fun markShown() {
        context.getSharedPreferences(ONBOARDING_PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(SHOWED_ONBOARDING_SCREEN, SHOWED)
            .apply()
    }

    private companion object {
        const val ONBOARDING_PREFS = "ONBOARDING_PREFS"
        const val SHOWED_ONBOARDING_SCREEN = "SHOWED_ONBOARDING_SCREEN"
        const val SHOWED = "SHOWED"
    }
}
