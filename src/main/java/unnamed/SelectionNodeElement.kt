/*
 * Compose modifier element that creates a SelectionNode from its seven settings. On update it
 * pushes the settings into the existing node through updateNode. Equality compares every setting
 * by value except the action, which must be the same lambda instance. A newly allocated lambda
 * therefore makes the element unequal.
 */
package unnamed

internal class SelectionNodeElement(
    val source: qp8?,
    val factory: d96?,
    val isDefault: Boolean,
    val isEnabled: Boolean,
    val label: String?,
    val mode: hgb?,
    val action: () -> Unit,
) : ModifierNodeElement<SelectionNode>() {
    override fun create(): SelectionNode =
        SelectionNode(source, factory, isDefault, isEnabled, label, mode, action)

    override fun update(node: SelectionNode) {
        node.updateNode(source, factory, isDefault, isEnabled, label, mode, action)
    }

    override fun equals(other: Any?) =
        (other as? SelectionNodeElement)?.let {
            source == it.source &&
                    factory == it.factory &&
                    isDefault == it.isDefault &&
                    isEnabled == it.isEnabled &&
                    label == it.label &&
                    mode == it.mode &&
                    action === it.action
        } ?: false

    /**
     * Uses the same fields as equals, counts null as 0 and multiplies by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = (source?.hashCode() ?: 0)
        result = 31 * result + (factory?.hashCode() ?: 0)
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }
}
