package ru.renritec.kidsonboarding.presentation.view

import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.renritec.kidsonboarding.domain.OnboardingDestinationRouter
import ru.renritec.kidsonboarding.presentation.viewmodel.KidsOnboardingScreenViewModel
import ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider
import ru.renritec.uikit.kids.theme.KidsTheme

/**
 * The kids onboarding's loading screen as its fragment shows it while the slides load (the fragment itself is out:
 * its slides and error screens are): a spinner, and the close cross leaves the onboarding through the view model's router.
 */
@RunWith(RobolectricTestRunner::class)
class KidsOnboardingLoadingScreenTest {

    @After
    fun tearDown() = stopKoin()

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    @Test
    fun loadingShowsASpinnerAndCloseGoesBack() {
        val routed = mutableListOf<String>()
        // The kids app's feature provider and router are bound by its modules, which stay out; the config has slides to load.
        val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureProvider::class.java)) { _, method, _ ->
            if (method.name == "getOnboardingResult") """{"pages":[{"closable":true}]}""" else throw UnsupportedOperationException(method.name)
        } as FeatureProvider
        val router = object : OnboardingDestinationRouter {
            override fun back() { routed += "back" }
            override fun toDeeplink(url: String, src: Uri) { routed += url }
        }
        startKoin { modules(module { single { features }; single<OnboardingDestinationRouter> { router } }) }
        val viewModel = KidsOnboardingScreenViewModel()
        // The spinner animates on every frame: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KidsTheme { KidsOnboardingLoadingScreen(onClose = viewModel::onClosedClicked) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val nodes = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        assertEquals(1, nodes.count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("back"), routed)
    }
}
