/*
 * Supplies a MinimumInteractiveModifierNode, which the suppressions let this file reach. It is a
 * singleton with identity equality, so every use compares equal and update has nothing to change.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material.MinimumInteractiveModifierNode as Node
import androidx.compose.ui.node.ModifierNodeElement
internal object IdentityElement : ModifierNodeElement<Node>() {
    override fun create() = Node()

    override fun update(node: Node) {}

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
