/*
 * Decides whether onboarding should be shown by parsing the androidOnboardingInfo string from
 * CoreFeatureProvider into OnboardingInfoConfigList with Gson on Dispatchers.IO, then combining
 * isAppUpdated, enabled pages and the status stored in OnboardingPrefs.
 */
package ru.renritec.onboarding.core.base

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.onboarding.core.prefs.OnboardingPrefs
import ru.renritec.rutubeonboarding.main.manager.base.OnboardingInfoConfigList

internal class OnFirstRunOnboardingScreenShowResolver(
    private val coreFeatureProvider: CoreFeatureProvider,
    private val gson: Gson,
    private val onboardingPrefs: OnboardingPrefs
) : OnboardingScreenShowResolver {
    override suspend fun isNeedToShowOnboarding(isAppUpdated: Boolean): Boolean = withContext(Dispatchers.IO) {
        val listOfPagesString = coreFeatureProvider.androidOnboardingInfo
        // Parse errors and a null parse result both give false instead of throwing.
        val configList = runCatching { gson.fromJson(listOfPagesString, OnboardingInfoConfigList::class.java) }
            .getOrNull() ?: return@withContext false

        // An updated app always gets false; for example, enabled pages with no stored status give
        // true only when isAppUpdated is false.
        if (isAppUpdated) {
            return@withContext false
        }

        // Показываем, если есть включённые страницы и онбординг ещё не показывали или не завершили
        configList.pages.isNotEmpty() && configList.pages.any { raw -> raw.enable } && onboardingPrefs.showedOnboardingStatus.let { status -> status == null || status == "NOT_COMPLITED" }
    }
}
