/*
 * Each test starts Koin with two bindings the view model reads: a FeatureProvider built as a
 * java.lang.reflect.Proxy, and a router that records its calls as strings in routed. viewModelWith
 * must start Koin before it builds the view model. It then idles the main looper so the slides are
 * loaded before the view state is read. tearDown stops Koin, because Koin cannot be started again
 * while it is still running.
 */
package ru.renritec.kidsonboarding

import android.net.Uri
import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.kidsonboarding.domain.OnboardingDestinationRouter
import ru.renritec.kidsonboarding.presentation.viewmodel.KidsOnboardingScreenViewModel
import ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider

/** Kids onboarding: the slides come from the remote config's onboarding entry; close and deeplink go to the router. */
@RunWith(RobolectricTestRunner::class)
class KidsOnboardingScreenViewModelTest {

    /**
     * Router calls in order; JUnit makes a new test instance for each test, so this list starts
     * empty every time.
     */
    private val routed = mutableListOf<String>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Only getOnboardingResult answers, with the given string. Every other call on the proxy
     * throws, including toString, equals and hashCode, since a proxy routes these through its
     * handler too.
     */
    private fun viewModelWith(config: String): KidsOnboardingScreenViewModel {
        // The feature provider answers only the onboarding config, the one member the view model reads.
        val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureProvider::class.java)) { _, method, _ ->
            if (method.name == "getOnboardingResult") config else throw UnsupportedOperationException(method.name)
        } as FeatureProvider
        // back is recorded as "back", a deeplink as "<url> from <src>".
        val router = object : OnboardingDestinationRouter {
            override fun back() { routed += "back" }
            override fun toDeeplink(url: String, src: Uri) { routed += "$url from $src" }
        }
        startKoin { modules(module { single { features }; single<OnboardingDestinationRouter> { router } }) }
        // Idling after construction lets the config parse finish before the test reads
        // viewStateFlow.
        return KidsOnboardingScreenViewModel().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun slidesComeFromTheConfigAndActionsGoToTheRouter() {
        // Two pages, so two slides are expected, with closable true then false in page order.
        val viewModel = viewModelWith("""{"pages":[{"closable":true},{"closable":false}]}""")
        assertEquals(listOf(true, false), viewModel.viewStateFlow.value.slides.slides.map { it.closable })

        // The router is expected to get "kids_onboarding" as the deeplink's source.
        viewModel.pushDeeplink("renritec://kids/video/1")
        viewModel.onClosedClicked()
        assertEquals(listOf("renritec://kids/video/1 from kids_onboarding", "back"), routed)
    }

    @Test
    fun anEmptyConfigGivesTheDefaultSlides() {
        val viewModel = viewModelWith("")
        assertTrue(viewModel.viewStateFlow.value.slides.slides.isEmpty())
    }
}
