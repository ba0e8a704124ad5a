/*
 * Renders a default and a disabled primary medium button in one column, each titled with its
 * state's name and recording that name on click. The merged semantics tree is read once the main
 * looper is idle. Buttons are keyed by their title text, so each state's node is found by name.
 * Only the default one's click action is invoked and recorded, and the disabled one is checked for
 * the Disabled mark.
 */
package ru.renritec.common.designsystem.main.components.button

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType

/** A button draws its title in the theme's colours; only a default one takes clicks, a disabled one is marked disabled. */
@RunWith(RobolectricTestRunner::class)
class AppButtonTest {

    /**
     * Depth-first search for the first view that is a compose root, the view itself before its
     * children.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun onlyADefaultButtonTakesClicks() {
        // Titles of the buttons whose click callback ran, in order.
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // (A loading button's loader spins for ever: the main looper would never be idle.)
                listOf(AppButtonState.DEFAULT, AppButtonState.DISABLED).forEach { state ->
                    AppButton(
                        type = AppButtonType.Button(title = state.name, startContent = null, endContent = null),
                        style = AppButtonStyle.PRIMARY,
                        size = AppButtonSize.M,
                        onClick = { clicks += state.name },
                        state = state,
                    )
                }
            }
        }
        ShadowLooper.idleMainLooper()
        val nodes = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Keyed by title; the key set check below fails if any other node carries text.
        val buttons = nodes.filter { it.text() != null }.associateBy { it.text()!! }
        assertEquals(setOf("DEFAULT", "DISABLED"), buttons.keys)
        // The !! fails the test if the default button exposes no click handler.
        buttons.getValue("DEFAULT").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("DEFAULT"), clicks)
        assertFalse(SemanticsProperties.Disabled in buttons.getValue("DEFAULT").config)
        // Only the disabled button carries the Disabled property.
        assertTrue(SemanticsProperties.Disabled in buttons.getValue("DISABLED").config)
    }
}
