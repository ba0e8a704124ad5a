/*
 * Modifier node element that creates and updates a StyledNode from toggle state, interaction
 * source, presenter factory, enabled flag, hover source and action. equals and hashCode decide
 * whether a recomposed element counts as changed and the node must be updated; create and update
 * pass the same fixed false and null arguments to the node.
 */
package unnamed

internal class StyledNodeElement(
    val toggleState: TriState2,
    val interactionSource: MutableInteractionSource?,
    val presenterFactory: PresenterFactory?,
    val enabled: Boolean,
    val hoverSource: HoverSource,
    val action: NoArgAction,
) : ModifierNodeElement<StyledNode>() {

    /**
     * The action is compared by identity, so a new action instance counts as a change even if it
     * behaves the same.
     */
    override fun equals(other: Any?) = other is StyledNodeElement &&
        toggleState == other.toggleState &&
        interactionSource == other.interactionSource &&
        presenterFactory == other.presenterFactory &&
        enabled == other.enabled &&
        hoverSource == other.hoverSource &&
        action === other.action

    override fun create(): StyledNode {
        return StyledNode(
            interactionSource,
            presenterFactory,
            false,
            enabled,
            null,
            hoverSource,
            action
        ).apply { toggleState = this@StyledNodeElement.toggleState }
    }

    override fun hashCode(): Int {
        var result = toggleState.hashCode()
        // A null interactionSource or presenterFactory hashes to 0 through Kotlin's nullable
        // hashCode.
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + presenterFactory.hashCode()
        // the node is always created with this flag off
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + hoverSource.value.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun update(node: StyledNode) {
        // The toggle state is written and the node invalidated only when it differs; every other
        // property goes through updateNode on each update.
        if (node.toggleState != toggleState) {
            node.toggleState = toggleState
            SharedUtils.invalidate(node)
        }
        node.updateNode(
            interactionSource,
            presenterFactory,
            false,
            enabled,
            null,
            hoverSource,
            action
        )
    }
}
