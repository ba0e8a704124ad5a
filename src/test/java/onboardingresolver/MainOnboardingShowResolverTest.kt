package onboardingresolver

import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.onboarding.core.base.OnFirstRunOnboardingScreenShowResolver
import ru.renritec.onboarding.core.prefs.MainOnboardingPrefs
import ru.renritec.rutubecore.manager.prefs.Prefs

/** The main screen's onboarding shows once: after it is marked shown it is not shown again, nor after an app update. */
@RunWith(RobolectricTestRunner::class)
class MainOnboardingShowResolverTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The remote config's onboarding pages, one enabled; the feature provider's other toggles are not read. */
    private val features = Proxy.newProxyInstance(
        CoreFeatureProvider::class.java.classLoader, arrayOf(CoreFeatureProvider::class.java)
    ) { _, method, _ ->
        if (method.name == "getAndroidOnboardingInfo") """{"pages":[{"enable":true,"titleText":"Watch with us"}]}""" else null
    } as CoreFeatureProvider

    private fun resolver() =
        MainOnboardingShowResolver(app, OnFirstRunOnboardingScreenShowResolver(features, Gson(), MainOnboardingPrefs(app)), Prefs(app))

    @Test
    fun shownOnceThenMarkedShown() = runBlocking {
        val resolver = resolver()
        assertEquals(true, resolver.shouldShow())
        resolver.markShown()
        assertEquals(listOf(false, "complete"), listOf(resolver().shouldShow(), MainOnboardingPrefs(app).onboardingStatus))
    }

    @Test
    fun notShownAfterAnAppUpdate() = runBlocking {
        Prefs(app).setAppUpdated()
        assertEquals(false, resolver().shouldShow())
    }
}
