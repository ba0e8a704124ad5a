/*
 * Shows the dialog with Robolectric on a bare FragmentActivity, finds its Compose semantics tree
 * under the dialog's own window, reads the texts and presses the button through its OnClick
 * action. A collector on the Koin-provided ScreenResultDispatcher records each result's success
 * flag, so one list holds the outcome of both dialogs. The second dialog is shown under another
 * tag and dismissed directly.
 */
package ru.renritec.app.ui.fragment.notificationwithaction

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.NavigationResult
import ru.renritec.common.navigation.ScreenResultDispatcher

/** The playlist's "download not allowed" dialog shows its texts and reports through the start's result dispatcher whether its button was pressed. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.notificationwithaction"])
class NotificationWithActionDialogFragmentTest {

    /**
     * Stops the global Koin context that the app's start set up, so it does not outlive this test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Depth-first search for the Compose host. It returns the view itself if it is a
     * ViewRootForTest, otherwise it searches a ViewGroup's children in order, and it gives null
     * for a leaf that is not one.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Lists the node and then, recursively, all its descendants, so a node always comes before its
     * children.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /**
     * Idling the main looper lets the show transaction and the composition run before the caller
     * reads the dialog's window.
     */
    private fun show(activity: FragmentActivity, tag: String): NotificationWithActionDialogFragment =
        NotificationWithActionDialogFragment.getInstance("No downloads", "Playlists cannot be saved", "Got it").also {
            it.show(activity.supportFragmentManager, tag)
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun showsItsTextsAndReportsTheButtonPressThenAPlainClose() {
        // Success flags in the order the dispatcher emits them.
        val results = mutableListOf<Boolean>()
        // The Unconfined dispatcher runs the collector at once on this thread up to its first
        // suspension, so it is subscribed before either dialog sends a result.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            GlobalContext.get().get<ScreenResultDispatcher>().getResults().collect { results += (it as NavigationResult).success }
        }
        // setup() moves the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val dialog = show(activity, "NotificationWithActionDialogFragment")
        // The dialog composes in its own decor view, not the activity's, so the search starts at
        // the dialog's window. The unmerged tree keeps each text on its own node.
        val all = flatten(root(dialog.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = all.flatMap(ComposeSemantics::texts)
        // The button shows its text upper-cased.
        assertTrue(texts.toString(), listOf("No downloads", "Playlists cannot be saved", "GOT IT").all { it in texts })

        // Among clickable nodes whose subtree holds "GOT IT", the last in this list is the deepest
        // one, so the button wins over any clickable ancestor. Invoking its OnClick action stands
        // for the tap.
        all.last { SemanticsActions.OnClick in it.config && flatten(it).any { n -> "GOT IT" in ComposeSemantics.texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // A button press also removes the dialog from the fragment manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("NotificationWithActionDialogFragment"))

        // A plain dismiss, with no button press.
        show(activity, "again").dismiss()
        ShadowLooper.idleMainLooper()
        // The button press reports true, then the plain dismiss reports false, in that order.
        assertEquals(listOf(true, false), results)
        // Ends the collector so its job does not keep running past the test.
        collector.cancel()
    }
}
