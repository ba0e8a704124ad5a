/*
 * Builds OnFirstRunOnboardingScreenShowResolver from a dynamic-proxy CoreFeatureProvider that
 * answers only getAndroidOnboardingInfo, a Gson instance, and MainOnboardingPrefs over the
 * application's preferences. It then calls isNeedToShowOnboarding. All cases run in one test, in
 * order, because the last two write the stored show status into the same preferences file.
 */
package ru.renritec.onboarding.core.base

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.onboarding.core.prefs.MainOnboardingPrefs

/** The onboarding is shown on a first run when the config enables a page, not after an update, and not once it was shown. */
@RunWith(RobolectricTestRunner::class)
class OnFirstRunOnboardingScreenShowResolverTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The remote config's onboarding pages; the feature provider's other toggles are not read. */
    private fun features(onboardingInfo: String) = Proxy.newProxyInstance(
        CoreFeatureProvider::class.java.classLoader, arrayOf(CoreFeatureProvider::class.java)
    ) { _, method, _ -> if (method.name == "getAndroidOnboardingInfo") onboardingInfo else null } as CoreFeatureProvider

    /**
     * Each call builds a fresh resolver, so only the preferences carry state between calls.
     */
    private fun shows(onboardingInfo: String, isAppUpdated: Boolean = false) = runBlocking {
        OnFirstRunOnboardingScreenShowResolver(features(onboardingInfo), Gson(), MainOnboardingPrefs(app))
            .isNeedToShowOnboarding(isAppUpdated)
    }

    @Test
    fun shownOnAFirstRunWithAnEnabledPageOnly() {
        val enabled = """{"pages":[{"enable":false},{"enable":true,"titleText":"Watch with us"}]}"""
        // An enabled page on a first run gives true. The same config after an update, a config
        // with only disabled pages, and an empty string all give false.
        assertEquals(listOf(true, false, false, false), listOf(
            shows(enabled),
            shows(enabled, isAppUpdated = true),
            shows("""{"pages":[{"enable":false}]}"""),
            shows(""),
        ))

        // With the status NOT_COMPLITED the onboarding is still shown. After SHOWED is written it
        // is not.
        app.getSharedPreferences("ONBOARDING_PREFS", Context.MODE_PRIVATE).edit()
            .putString("SHOWED_ONBOARDING_SCREEN", "NOT_COMPLITED").commit()
        assertEquals(true, shows(enabled))
        app.getSharedPreferences("ONBOARDING_PREFS", Context.MODE_PRIVATE).edit()
            .putString("SHOWED_ONBOARDING_SCREEN", "SHOWED").commit()
        assertEquals(false, shows(enabled))
    }
}
