/*
 * Singleton modifier element that creates a FocusTargetNode. update changes nothing, equality is
 * identity with the one object, and hashCode returns a fixed constant that matches this.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier Element Definition for Focus Target.
 */
internal object FocusTargetElement : ModifierNodeElement<FocusTargetNode>() {
    override fun create() = FocusTargetNode()

    override fun update(node: FocusTargetNode) {
    }

    override fun hashCode(): Int {
        return -659549572
    }

    override fun equals(other: Any?) = other === this
}
