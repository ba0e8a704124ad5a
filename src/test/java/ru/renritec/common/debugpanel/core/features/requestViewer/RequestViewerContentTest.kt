package ru.renritec.common.debugpanel.core.features.requestViewer

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.R
import ru.renritec.common.navigation.routers.DebugPanelRouter

/**
 * The debug panel's request viewer page: opened from the panel's list it shows the NetworkClient logging switch in the
 * position of its model's state (off in a new model).
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.debugpanel.core.features.requestViewer"])
class RequestViewerContentTest {

    @After
    fun tearDown() = stopKoin()

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun requestViewerPageShowsTheNetworkClientSwitchOfItsModel() {
        // The app's debug panel module (its TV Router and other pages) stays out; the panel gets the request viewer here.
        GlobalContext.get().loadModules(listOf(module {
            viewModel {
                val router = object : DebugPanelRouter { override fun back() {}; override fun openGalleryComponents() {} }
                DebugPanelViewModel(router, persistentListOf(DebugPanelRequestViewer()))
            }
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugPanelFragment()).commitNow()
        fun nodes(): List<SemanticsNode> {
            ShadowLooper.idleMainLooper()
            return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }

        nodes().first { it.text() == activity.getString(R.string.debug_panel_feature_network_title) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The switch is the row's own toggleable child.
        val switch = nodes().first { it.text() == "Логи NetworkClient" }.children.single()
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
    }
}
