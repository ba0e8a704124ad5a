/*
 * Shows SubmenuBottomSheet in a Robolectric FragmentActivity, with a Koin graph that supplies
 * submenuModule and a main-thread CoroutineScope. The test collects the SubmenuManager events,
 * shows a sheet whose "arg_submenu" argument holds a two-item menu, and reads the Compose texts
 * from the dialog window. It then presses back, and finally shows a sheet with no arguments. root
 * and flatten find the Compose root inside the dialog's view tree and walk its unmerged semantics
 * nodes.
 */
package ru.renritec.mainbottomsheet.submenu

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.di.submenuModule
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager

/** The bottom sheet shows the menu handed in its arguments; back on its first page asks the manager to close it; no menu closes it at once. */
@RunWith(RobolectricTestRunner::class)
class SubmenuBottomSheetTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * A depth-first search that returns the first ViewRootForTest in the tree, or null, so the !!
     * at the call site fails if the dialog holds no Compose content.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Lists a node and all its descendants in preorder, so texts come from every unmerged node.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun sheetShowsMenuAndBackAsksToClose() {
        // The test runs on the main thread, so Main.immediate starts launched work inline and the
        // collector is running before the sheet is shown.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Anything in submenuModule that asks for a CoroutineScope receives this same scope.
        val koin = startKoin { modules(module { single<CoroutineScope> { scope } }, submenuModule) }.koin
        val events = mutableListOf<SubmenuEvent>()
        scope.launch { koin.get<SubmenuManager>().events.collect { events += it } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = Submenu("Settings", items = listOf(
            SubmenuItem.Menu(R.drawable.ic_checked, "Playback speed", caption = "Normal", submenu = Submenu("Speed")),
            SubmenuItem.Action(R.drawable.ic_checked, "Report", value = "report"),
        ))
        val sheet = SubmenuBottomSheet().apply { arguments = bundleOf("arg_submenu" to menu) }
        sheet.show(activity.supportFragmentManager, "SubmenuBottomSheetDialog")
        // Idles the main looper so the fragment transaction commits and the dialog composes.
        ShadowLooper.idleMainLooper()

        // The Compose content lives in the dialog's window, not the activity's, so the search
        // starts from the dialog's decor view.
        val rootNode = root(sheet.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = flatten(rootNode).flatMap(ComposeSemantics::texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Playback speed", "Report")))

        (sheet.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Exactly one event: showing the sheet emitted nothing, and back on the first page emitted
        // only the dismiss.
        assertEquals(listOf<SubmenuEvent>(DismissSubmenuEvent), events)

        val empty = SubmenuBottomSheet()
        empty.show(activity.supportFragmentManager, "empty")
        ShadowLooper.idleMainLooper()
        // Passes if the argument-less sheet never made a dialog or has already been removed.
        assertTrue(empty.dialog == null || !empty.isAdded)
    }
}
