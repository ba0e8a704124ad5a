/*
 * Shows KidsCloudBottomSheet on a Robolectric activity and inspects its Compose semantics. The
 * tree is found by searching the sheet's dialog window for the Compose root view. With content,
 * the test finds the caller's text, clicks the only clickable node, and checks that the fragment
 * is gone and that the show and dismiss callbacks fired in order. Without content, the sheet
 * dismisses itself and reports only the close.
 */
package ru.renritec.uikit.kids.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics

/** The kids cloud sheet shows its caller's content under the cloud and tells the caller when it is shown and closed by its close button; without content it closes at once. */
@RunWith(RobolectricTestRunner::class)
class KidsCloudBottomSheetTest {

    /**
     * Depth-first search for the first view that is a Compose root. It returns null when the tree
     * has none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Flattens the tree parent first, so every unmerged node, nested or not, can be searched.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun showsTheContentAndTheCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val sheet = KidsCloudBottomSheet(content = { Text("Pick a profile") }, onShowCallback = { events += "shown" }, onDismissCallback = { events += "closed" })
        sheet.show(activity.supportFragmentManager, "cloud")
        // Running the looper lets the dialog fragment's show transaction and its first composition
        // finish.
        ShadowLooper.idleMainLooper()

        // The sheet draws in its own dialog window, so the search starts at that window's decor
        // view instead of the activity's.
        val nodes = flatten(root(sheet.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue("Pick a profile" in nodes.flatMap(ComposeSemantics::texts))
        assertEquals(listOf("shown"), events)

        // `single` requires exactly one clickable node, the close button. Its click action is
        // invoked directly.
        nodes.single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // No fragment remains under the tag, so the button dismissed the sheet rather than only
        // hiding its content.
        assertNull(activity.supportFragmentManager.findFragmentByTag("cloud"))
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun withoutContentItClosesWithoutShowing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        // No content is passed, so the sheet closes on its own. Only "closed" is logged and onShow
        // never fires.
        KidsCloudBottomSheet(onShowCallback = { events += "shown" }, onDismissCallback = { events += "closed" })
            .show(activity.supportFragmentManager, "cloud")
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("cloud"))
        assertEquals(listOf("closed"), events)
    }
}
