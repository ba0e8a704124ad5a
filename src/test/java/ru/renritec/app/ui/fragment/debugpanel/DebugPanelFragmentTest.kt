/*
 * Starts Koin with the settings provider module and a view model factory that records its
 * parameter and builds a DebugPanelViewModel over a counting router with one gallery feature. The
 * fragment is committed into a set-up activity. The Compose root is then found under the decor
 * view and its merged semantics nodes are read. The texts are checked, and the one clickable node
 * without text is clicked to count a back call.
 */
package ru.renritec.app.ui.fragment.debugpanel

import android.view.View
import android.view.ViewGroup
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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.rutubecore.application.di.koin.settingsProviderModule

/**
 * The TV debug panel screen opens with its view model from Koin (the fragment's permission delegate as the
 * parameter, as the app's debug panel module takes it), lists its features, and its app bar arrow leaves
 * the panel through the router.
 */
@RunWith(RobolectricTestRunner::class)
class DebugPanelFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Depth-first search returning the first view that is a Compose root, or null when no view in
     * the tree is one.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Joins all text parts of a node with the default ", " separator; null when the node has no
     * text.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun panelOpensFromKoinAndLeavesThroughTheRouter() {
        var backs = 0
        var delegate: Any? = null
        // Counts back() so the test can check the arrow reaches the router exactly once.
        val router = object : DebugPanelRouter {
            override fun back() { backs++ }
            override fun openGalleryComponents() {}
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startKoin {
            androidContext(activity.application)
            modules(settingsProviderModule, module {
                // Records the parameter to prove the fragment passes a
                // RequestPermissionLauncherDelegate; get throws if no parameter of that type was
                // given.
                viewModel { params ->
                    delegate = params.get<RequestPermissionLauncherDelegate>()
                    DebugPanelViewModel(router, persistentListOf(DebugPanelGalleryComponents()))
                }
            })
        }
        // commitNow creates the fragment's view at once; the idle after it lets composition run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugPanelFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val nodes = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.mapNotNull { it.text() }
        // texts.toString() is the failure message, so a failing run lists every text found.
        assertTrue(texts.toString(), "Debug panel" in texts)
        assertTrue(texts.toString(), activity.getString(ru.renritec.common.debugpanel.core.R.string.debug_panel_ds_gallery_title) in texts)
        assertTrue(delegate is RequestPermissionLauncherDelegate)

        // The arrow is the app bar's only clickable without text.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text() == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idles so the click's effect runs before the count is read.
        ShadowLooper.idleMainLooper()
        assertEquals(1, backs)
    }
}
