package ru.renritec.common.debugpanel.core.features.environment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * The debug panel's environment page over the started app's settings: opened from the panel's list it offers every
 * environment, and the one picked becomes the settings' environment.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.debugpanel.core.features.environment"])
class EnvironmentScreenTest {

    @After
    fun tearDown() = stopKoin()

    /** The TV debug panel module's page `DebugPanelEnvironment(settingsProvider)` is in no file: this one shows the screen as it would. */
    private class EnvironmentPage(private val settings: SettingsProvider) : DebugPanelFeature {
        override val type = DebugPanelFeature.FeatureType.CONFIGURATION
        override val titleResId = android.R.string.untitled // no string names the page

        @Composable
        override fun FeatureScreen() {
            var selected by remember { mutableStateOf(settings.environment) }
            EnvironmentScreen(selected) { settings.environment = it; selected = it }
        }
    }

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun environmentPageListsEnvironmentsAndStoresThePickedOne() {
        val koin = GlobalContext.get()
        val settings = koin.get<SettingsProvider>()
        // The app's debug panel module (its TV Router and other pages) stays out; the panel gets the environment page here.
        koin.loadModules(listOf(module {
            viewModel {
                val router = object : DebugPanelRouter { override fun back() {}; override fun openGalleryComponents() {} }
                DebugPanelViewModel(router, persistentListOf(EnvironmentPage(settings)))
            }
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugPanelFragment()).commitNow()
        val root = { rootOf(activity.window.decorView)!! }
        fun nodes(): List<SemanticsNode> {
            // The panel animates to the page: the clock moves past it.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        nodes().first { it.text() == activity.getString(android.R.string.untitled) }.config[SemanticsActions.OnClick].action!!.invoke()
        val texts = nodes().mapNotNull { it.text() }
        assertTrue(texts.toString(), Environment.entries.all { it.id in texts })

        // A radio row takes a tap (it has no click action of its own).
        root().measureAndLayoutForTest() // the rows' places, for the tap
        val at = nodes().first { it.text() == Environment.QA.id }.boundsInRoot.center
        val view = root() as View
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        nodes()
        assertEquals(Environment.QA, settings.environment)
    }
}
