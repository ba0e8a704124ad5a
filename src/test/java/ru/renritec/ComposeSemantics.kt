/*
 * Finds the Compose root in an activity's view tree and lists its unmerged semantics nodes depth
 * first, node before children, so tests can read texts and click without ui-test. click goes
 * through that list from the end, so among nested matches the deepest one comes first.
 */
package ru.renritec

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** Reads a shown Compose tree through its semantics (Compose's ui-test is not on Maven Central). */
object ComposeSemantics {

    /**
     * Returns null when no view in the tree implements ViewRootForTest, and nodes() then fails on
     * !!.
     */
    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
        }

    /**
     * The order is node before children, which click relies on when it takes the last match.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    fun nodes(activity: Activity): List<SemanticsNode> =
        flatten(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)

    /** The node's texts and content descriptions. */
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty()

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::texts)

    /** Clicks the innermost clickable node that holds [text]. */
    fun click(activity: Activity, text: String) {
        // Throws NoSuchElementException when no clickable node holds the text; a null action fails
        // on !!.
        nodes(activity).last { n -> SemanticsActions.OnClick in n.config && flatten(n).any { text in texts(it) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
