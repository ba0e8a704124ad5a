/*
 * Renders RateUsScreen in a Robolectric activity with an Initial state and reads the Compose
 * semantics tree directly, without a compose test rule. rootOf finds the Compose root in the view
 * hierarchy, nodes collects the merged semantics nodes after idling, and text joins a node's
 * texts. The test checks that the state's three texts are on screen. It then finds the five stars
 * by their position, clicks the fourth star and the button through their OnClick actions, and
 * expects rate 4 and one button click in the callbacks.
 */
package ru.renritec.common.rateus.presentation.content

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.rateus.presentation.RateUsState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** The rate-us sheet opens on its first step: texts of the state, five stars and the action button. */
@RunWith(RobolectricTestRunner::class)
class RateUsScreenTest {

    /**
     * Depth-first search: returns the view itself if it is a RootForTest, otherwise the first
     * match found among its children in order, or null if the subtree has none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Idling lets composition and layout run, so the tree and the node bounds used below exist
        // when they are read.
        ShadowLooper.idleMainLooper()
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Returns null for nodes without Text; a node with several texts gets them joined with the
     * default ", " separator.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun initialStepShowsStateAndReportsRateAndButton() {
        val rates = mutableListOf<Int>()
        var buttonClicks = 0
        val state = RateUsState.Initial(
            rate = null, isActionButtonActive = false, title = "Rate us", subtitle = "How do you like it?",
            imageUrlDay = "", imageUrlNight = "", actionButtonText = "Rate",
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            RenritecThemeDayNight {
                RateUsScreen(state, onCloseClick = {}, onRateChange = { rates += it }, onRateUsButtonClick = { buttonClicks++ },
                    onFeedbackCommentChange = {}, onSendClick = {}, onCategoryClick = {})
            }
        }

        val all = nodes(activity)
        val texts = all.mapNotNull { it.text() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Rate us", "How do you like it?", "Rate")))
        // Stars are clickable nodes without text. Grouping them by top edge and taking the single
        // row of exactly five separates them from other clickable nodes, and sorting by the left
        // edge orders them from first to fifth.
        val stars = all.filter { it.text() == null && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .groupBy { it.boundsInRoot.top }.values.single { it.size == 5 }.sortedBy { it.boundsInRoot.left }
        // Index 3 is the fourth star, which is why the callback must record 4.
        stars[3].config[SemanticsActions.OnClick].action!!.invoke()
        all.first { it.text() == "Rate" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(4), rates)
        assertEquals(1, buttonClicks)
    }
}
