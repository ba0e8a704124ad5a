/*
 * Supplies a single modifier element whose node delegates to a FocusNode built with fixed
 * arguments, so update has nothing to change.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
private object FixedSizeModifierElement: ModifierNodeElement<DrawScopeImpl>() {

    override fun create() = DrawScopeImpl().apply {
        delegate(FocusNode(2, null, 10))
    }

    override fun update(node: DrawScopeImpl) = Unit

    override fun hashCode(): Int = -1063782265

    /**
     * Identity equality suffices because the object has one instance.
     */
    override fun equals(other: Any?): Boolean = other === this
}
