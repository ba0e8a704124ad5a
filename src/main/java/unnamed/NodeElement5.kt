/*
 * Defines a modifier element holding five settings: enabled, interactionSource, checked, shape and
 * indication. f builds a new ModifierNodeImpl from them, and h copies them onto an existing node.
 * equals and hashCode decide whether two elements count as the same, comparing indication by
 * identity and the other fields by value.
 */
package unnamed

private class NodeElement5(
    val enabled: Boolean,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    val checked: Boolean,
    val shape: hgb,
    val indication: OneArgFunction,
) : vi8<ModifierNodeImpl>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals this element.
        if (other == null || NodeElement5::class.java != other.javaClass) return false
        other as NodeElement5
        return enabled == other.enabled &&
            interactionSource == other.interactionSource &&
            checked == other.checked &&
            shape == other.shape &&
            indication === other.indication
    }

    override fun f(): ModifierNodeImpl =
        ModifierNodeImpl(
            enabled, interactionSource, checked, shape, indication
        )

    override fun h(node: ModifierNodeImpl) {
        // The node is invalidated only when enabled actually changed, not on every update.
        if (node.toggled != enabled) {
            node.toggled = enabled
            ComposeHelper.invalidateNode(node)
        }
        node.onChange = indication
        // Passes the node's current clickAction back in, so updateState keeps it as it is.
        val defaultError = node.clickAction
        node.updateState(
            interactionSource,
            null,
            false,
            checked,
            null,
            shape,
            defaultError
        )
    }

    override fun hashCode(): Int {
        val result = enabled.hashCode() * 31
        // Each field is folded in with a factor of 31, plus a constant false flag between
        // interactionSource and checked.
        val withFlags = HashCodes.addBoolean(
            HashCodes.addBoolean((result + (interactionSource?.hashCode() ?: 0)) * 961, 31, false),
            31,
            checked
        )
        val withShape = IntHashing.addInt(shape.a, withFlags, 31)
        return indication.hashCode() + withShape
    }
}
