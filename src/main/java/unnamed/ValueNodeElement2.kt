/*
 * Modifier element whose equality is identity of its BranchFunction, so a new function instance
 * counts as a change; create builds a node holding it, and update swaps the function and
 * invalidates the node.
 */
package unnamed

class ValueNodeElement2(
    val value: BranchFunction,
) : ModifierNodeElement<BranchFunctionNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ValueNodeElement2 && value === other.value
    }

    override fun create(): BranchFunctionNode {
        val node = BranchFunctionNode()
        node.function = value
        return node
    }

    override fun update(node: BranchFunctionNode) {
        node.function = value
        CoroutineScopeFactory.invalidateNode(node)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
