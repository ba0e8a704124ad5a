/*
 * Composes BaseContentDrawableImageBottomSheet inside RenritecThemeDayNight with a title header,
 * two text lines and two buttons. It then reads the merged semantics nodes to check that every
 * text appears and that button labels are shown in capitals. It runs the OnClick actions of
 * "LATER" and then "CONTINUE" from the semantics config and checks that the callbacks ran in that
 * order.
 */
package ru.renritec.mainbottomsheet.ui.content

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.TextContentModel
import ru.renritec.mainbottomsheet.ui.content.base.TitleHeaderModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** The main bottom sheet shows its header, text and buttons (button texts in capitals), and each button reports its own click. */
@RunWith(RobolectricTestRunner::class)
class BaseContentDrawableImageBottomSheetTest {

    /**
     * A depth-first search for the first RootForTest in the activity's view tree, or null if there
     * is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Idles first so the nodes reflect the finished composition, and merges so each button's label
     * sits on its clickable node.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Joins all text values of a node with ", ", or returns null when the node has none.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun sheetShowsModelsAndReportsButtonClicks() {
        val clicks = mutableListOf<String>()
        // Each line becomes a white, default-styled, start-aligned text model.
        fun text(t: String) = TextContentModel(t, Color.White, TextStyle(), TextAlign.Start)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            RenritecThemeDayNight {
                BaseContentDrawableImageBottomSheet(
                    headerModel = HeaderModel(titleHeaderModel = TitleHeaderModel("Sign in", Color.White, TextStyle(), TextAlign.Start)),
                    contentTextModel = ContentTextModel(text("Keep your history"), text("on every device")),
                    primaryButtonModel = ButtonModel("Continue", Color.Blue, Color.White),
                    onPrimaryButtonClick = { clicks += "primary" },
                    secondaryButtonModel = ButtonModel("Later", Color.Gray, Color.White),
                    onSecondaryButtonClick = { clicks += "secondary" },
                )
            }
        }

        val all = nodes(activity)
        val texts = all.mapNotNull { it.text() }
        // The labels are passed as "Continue" and "Later" but must appear as "CONTINUE" and
        // "LATER"; on failure the message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Sign in", "Keep your history", "on every device", "CONTINUE", "LATER")))
        // The nodes are read once and their actions are run directly; the secondary button goes
        // first so a swapped handler shows up, since swapped handlers would record ["primary",
        // "secondary"].
        all.first { it.text() == "LATER" }.config[SemanticsActions.OnClick].action!!.invoke()
        all.first { it.text() == "CONTINUE" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("secondary", "primary"), clicks)
    }
}
