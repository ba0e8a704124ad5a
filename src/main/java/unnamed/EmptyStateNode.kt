/*
 * A singleton modifier element that creates a new focus target node; it holds no settings, so
 * update does nothing and equality is identity.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.focus.FocusTargetNode as FocusNode // FocusTargetNode.FocusTargetElement copy ("focusTarget".hashCode())

internal object EmptyStateNode : ModifierNodeElement<FocusNode>() {
    override fun create() = FocusNode()

    override fun update(node: FocusNode) {
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1739042953
}
