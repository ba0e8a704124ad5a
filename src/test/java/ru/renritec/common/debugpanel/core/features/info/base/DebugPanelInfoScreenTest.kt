/*
 * Runs the debug panel screen inside a plain activity with the test's own view model. The info
 * page is opened by clicking its title in the list, then moved through three states by setting the
 * shared state flow, and the Compose semantics tree is read after each. Each read first advances
 * the paused main looper by a second, so recomposition and the spinner's frames run, and then
 * finds the compose root under the decor view. Order matters: loading is checked first because the
 * flow starts there, and each assignment replaces the previous state.
 */
package ru.renritec.common.debugpanel.core.features.info.base

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.DebugPanelScreen
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.R
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * The debug panel's info page opened from the panel's list: while loading it shows a spinner, then the error text,
 * then each info row; a long press on a copyable row copies its info. No file holds an info page, so this one
 * shows the screen over a state the test moves, as a page with a loader would.
 */
@RunWith(RobolectricTestRunner::class)
class DebugPanelInfoScreenTest {

    /**
     * The page's screen collects this flow, so each assignment below recomposes the open page; it
     * starts in loading, which is what the first assertion sees.
     */
    private val state = MutableStateFlow(DebugPanelInfoViewState(isLoading = true))

    /**
     * Inner so its screen reads this test's state flow; the title string is the network page's
     * resource, and that text is what the test clicks in the panel's list.
     */
    private inner class InfoPage : DebugPanelFeature {
        override val type = DebugPanelFeature.FeatureType.INFO
        override val titleResId = R.string.debug_panel_feature_network_title

        @Composable
        override fun FeatureScreen() = DebugPanelInfoScreen(state.collectAsState().value)
    }

    /**
     * Depth-first search for the first view that is a compose root, checking the view itself
     * before its children; null when no view in the tree is one.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Joins a node's text pieces with the default ", " separator, so a merged row with title and
     * info reads as "Device id, d-42"; null for a node without text.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun infoPageShowsLoadingErrorAndRowsAndCopies() {
        val router = object : DebugPanelRouter { override fun back() {}; override fun openGalleryComponents() {} }
        // Built directly rather than through Koin: the screen below takes it as an argument, so no
        // app start is needed.
        val viewModel = DebugPanelViewModel(router, persistentListOf(InfoPage()))
        // The spinner animates on every frame: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RenritecThemeDayNight { DebugPanelScreen(viewModel, onRestartClick = {}) } }
        fun nodes(): List<SemanticsNode> {
            // Moves the paused looper a second of test time so queued frames and recompositions
            // run before the tree is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        val title = activity.getString(R.string.debug_panel_feature_network_title)
        nodes().first { it.text() == title }.config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one indeterminate progress node while loading.
        assertEquals(1, nodes().count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })

        state.value = DebugPanelInfoViewState(isError = true)
        assertTrue(nodes().any { it.text() == "Ошибка загрузки информации" })

        state.value = DebugPanelInfoViewState(info = listOf(
            DebugPanelInfoItem(AnnotatedString("Device id"), AnnotatedString("d-42"), canCopyInfo = true),
            DebugPanelInfoItem(AnnotatedString("Build"), AnnotatedString("1.2.3"), canCopyInfo = false),
        ))
        // Text nodes here include the panel's own texts too; the comma filter on the next line
        // keeps only the merged title-and-info rows, in list order.
        val rows = nodes().filter { it.text() != null }
        assertEquals(listOf("Device id, d-42", "Build, 1.2.3"), rows.map { it.text() }.filter { "," in it!! })
        // Once rows are shown, no progress node of any kind remains.
        assertEquals(0, nodes().count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        // A row that may not be copied does not take the long press.
        assertTrue(SemanticsProperties.Disabled in rows.single { it.text() == "Build, 1.2.3" }.config)

        // Runs the copyable row's long click; the nodes() call after it runs the queued work, so
        // the clip and the toast exist before they are read.
        rows.single { it.text() == "Device id, d-42" }.config[SemanticsActions.OnLongClick].action!!.invoke()
        nodes()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clip's first item holds only the info text, not the title.
        assertEquals("d-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Скопировано в буффер", ShadowToast.getTextOfLatestToast())
    }
}
