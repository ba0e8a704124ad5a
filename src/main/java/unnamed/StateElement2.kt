/*
 * Modifier element that creates a StateNode bound to the given state and delegating to a
 * StateConfig whose block is a SwitchingFunction for that node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class StateElement2(
    private val state: ElementState
) : ModifierNodeElement<StateNode>() {
    override fun create(): StateNode {
        return StateNode()
            .apply {
                this.state = this@StateElement2.state
                val action = SwitchingFunction(this, 5.toByte())
                delegated(StateConfig().apply {
                    this.block = action
                })
            }
    }

    /**
     * Only the state is pushed to an existing node; the delegated config made in create is kept.
     */
    override fun update(node: StateNode) {
        node.state = state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    /**
     * Elements are equal only when they hold the identical state instance, so a distinct but equal
     * state object still triggers update.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        !is StateElement2 -> false

        this -> true

        else -> state === other.state
    }
}
