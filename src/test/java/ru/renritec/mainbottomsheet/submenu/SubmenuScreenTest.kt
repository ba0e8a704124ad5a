/*
 * Renders SubmenuScreen for a SubmenuViewModel in a ComponentActivity and drives it through the
 * Compose semantics tree. The root page must list its rows, and a tap on "Playback speed" must
 * open the "Speed" page. The view model's back must return to "Settings", and a click on "2x" must
 * send 2.0f to the observer and emit one DismissSubmenuEvent. nodes reads merged semantics, click
 * runs an OnClick action directly, and tap sends real touch events. Each helper idles the main
 * looper first, so state is read after recomposition.
 */
package ru.renritec.mainbottomsheet.submenu

import android.os.SystemClock
import android.view.MotionEvent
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager

/** The bottom-sheet menu: a row opens its nested page, back returns, a pick reaches the observer and closes the menu. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): after the whole suite in one sandbox, its frames and taps stalled.
@Config(instrumentedPackages = ["ru.renritec.mainbottomsheet.submenu"])
class SubmenuScreenTest {

    /**
     * A depth-first search for the first RootForTest in the view tree, or null if there is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        // Merged nodes, so one row's texts arrive together on a single node.
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Joins a node's texts with ", "; for example, a merged row gives "Playback speed, Normal",
     * and callers split on ", " to recover the parts.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * Takes the first merged node whose split texts include the text and which has an OnClick
     * action, then runs that action with no touch input.
     */
    private fun click(activity: ComponentActivity, text: String) =
        nodes(activity).first { it.text().orEmpty().split(", ").contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** The menu rows take raw touches (`singleItemClickable`), so a tap is a down and an up at the row's text. */
    private fun tap(activity: ComponentActivity, text: String) {
        ShadowLooper.idleMainLooper()
        val root = rootOf(activity.window.decorView)!!
        // Unmerged nodes, so the match holds exactly this text and its centre lies on the row's
        // label.
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { it.text() == text }
        val at = node.boundsInWindow.center
        // Both events share one down time, and the up is stamped 50 ms after it.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, at.x, at.y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            // Idled after each event, so the down is handled before the up arrives.
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(120) // the row group takes one tap per 100 ms
    }

    @Test
    fun menuOpensNestedPageAndPickReachesObserver() {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Built directly with the scope, without Koin.
        val manager = SubmenuManager(scope)
        val events = mutableListOf<SubmenuEvent>()
        scope.launch { manager.events.collect { events += it } }
        val picks = mutableListOf<Any>()
        // Each pick the manager delivers to this observer is appended, and the test expects only
        // the chosen value.
        manager.observeResults(scope, true) { picks += it }
        val viewModel = SubmenuViewModel(manager)
        val speeds = Submenu("Speed", items = listOf(
            SubmenuItem.Selectable("Normal", selected = true, value = 1.0f),
            SubmenuItem.Selectable("2x", value = 2.0f),
        ))
        viewModel.setSubmenu(Submenu("Settings", items = listOf(
            SubmenuItem.Menu(R.drawable.ic_checked, "Playback speed", caption = "Normal", submenu = speeds),
            SubmenuItem.Action(R.drawable.ic_checked, "Report", value = "report"),
        )))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // onDismiss does nothing, so closing is seen only through the manager's events.
        activity.setContent { SubmenuScreen(viewModel, onDismiss = {}) }

        // Split on ", " because merged rows join their texts, for example "Playback speed,
        // Normal".
        val texts = nodes(activity).mapNotNull { it.text() }.flatMap { it.split(", ") }
        assertTrue(texts.toString(), texts.containsAll(listOf("Playback speed", "Normal", "Report")))
        tap(activity, "Playback speed")
        assertEquals("Speed", viewModel.viewState.value.title)
        assertTrue(viewModel.viewState.value.backEnabled)
        viewModel.onBackPressed()
        assertEquals("Settings", viewModel.viewState.value.title)
        // Reopens the nested page after back; the sleep in tap has already spaced this tap from
        // the previous one.
        tap(activity, "Playback speed")
        // The Selectable row is triggered through its OnClick action rather than by touches.
        click(activity, "2x")
        // Idled so the pick's emissions reach the collectors on the main scope.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(2.0f), picks)
        // Only the pick dismissed the menu; opening the nested page and going back emitted
        // nothing.
        assertEquals(listOf<SubmenuEvent>(DismissSubmenuEvent), events)
    }
}
