/*
 * Renders DebugPanelScreen inside a Robolectric ComponentActivity with a view model holding only
 * the gallery feature and a router that counts gallery opens. It then reads the merged Compose
 * semantics tree straight from the window to find texts and click a row.
 */
package ru.renritec.common.debugpanel.core

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** The debug panel opens on its feature list; a design-system row goes to the gallery through the router. */
@RunWith(RobolectricTestRunner::class)
class DebugPanelScreenTest {

    /**
     * Searches the view tree depth first for the first view that implements RootForTest, the host
     * of the composition; returns null if there is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Runs queued main-thread work first so composition and layout are current, then lists every
     * merged semantics node; the !! fails if no Compose root was found.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Joins a node's text values with the default ", " separator; returns null when the node has
     * no text.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun panelListsFeaturesAndOpensGallery() {
        var galleryOpened = 0
        val router = object : DebugPanelRouter {
            override fun back() {}
            override fun openGalleryComponents() { galleryOpened++ }
        }
        val viewModel = DebugPanelViewModel(router, persistentListOf(DebugPanelGalleryComponents()))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RenritecThemeDayNight { DebugPanelScreen(viewModel, onRestartClick = {}) } }

        val texts = nodes(activity).mapNotNull { it.text() }
        // The texts are the failure message, so a miss prints everything on screen.
        assertTrue(texts.toString(), "Debug panel" in texts)
        assertTrue(texts.toString(), "DESIGN_SYSTEM" in texts)
        val galleryTitle = activity.getString(R.string.debug_panel_ds_gallery_title)
        val row = nodes(activity).first { it.text() == galleryTitle }
        // Calls the row's click action directly instead of sending a touch; the !! fails if the
        // row has no action.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, galleryOpened)
        assertFalse(viewModel.onBackPressed())
    }
}
