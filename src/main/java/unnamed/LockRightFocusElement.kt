/*
 * Compose modifier element that creates a LockRightFocusNode holding lockProvider and, on update,
 * hands the current provider to the existing node instead of building a new one.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
class LockRightFocusElement(
    val lockProvider: NoArgAction,
) : ModifierNodeElement<LockRightFocusNode>() {
    /**
     * Equality and hashCode rest only on lockProvider, so elements with the same provider compare
     * equal and Compose skips update.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LockRightFocusElement -> false
            lockProvider != other.lockProvider -> false
            else -> true
        }
    }

    override fun create(): LockRightFocusNode {
        return LockRightFocusNode().apply { this.lockProvider = this@LockRightFocusElement.lockProvider }
    }

    override fun update(node: LockRightFocusNode) {
        node.lockProvider = lockProvider
    }

    override fun hashCode(): Int {
        return lockProvider.hashCode()
    }

    override fun toString(): String {
        return "LockRightFocusElement(lockProvider=$lockProvider)"
    }
}
