/*
 * Modifier element that carries a core text field's state into a CoreTextFieldSemanticsNode.
 * create copies every property into a new node and registers an IME action callback on the
 * manager. update copies them again and invalidates semantics when a semantics flag changed or a
 * selection is present. equals and hashCode let Compose decide whether update runs, and they
 * compare state and manager by identity.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedText,
    val value: ComponentState2,
    val state: TextLayoutHolder,
    val readOnly: Boolean,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: OffsetMapping,
    val manager: Timeline,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequester,
) : ModifierNodeElement<CoreTextFieldSemanticsNode>() {
    /**
     * Registering the callback here ties the manager's IME action to the new node; update
     * registers it again only when a different manager instance arrives.
     */
    override fun create(): CoreTextFieldSemanticsNode =
        CoreTextFieldSemanticsNode().also { node ->
            node.transformedText = transformedText
            node.value = value
            node.state = state
            node.readOnly = readOnly
            node.enabled = enabled
            node.isPassword = isPassword
            node.offsetMapping = offsetMapping
            node.manager = manager
            node.imeOptions = imeOptions
            node.focusRequester = focusRequester
            manager.onImeActionPerformed = CoreTextFieldSemanticsCallback(node, 4)
        }

    /**
     * The old flags are read before the node is overwritten because the semantics check compares
     * them with the new values; reading them after the assignments would make every comparison
     * equal.
     */
    override fun update(node: CoreTextFieldSemanticsNode) {
        val previousReadOnly = node.readOnly
        val previousEnabled = node.enabled
        // Editable means enabled and not read-only, so enabled=true with readOnly going from false
        // to true changes editability from true to false and triggers invalidation even though
        // enabled is unchanged.
        val previousIsEditable = previousEnabled && !previousReadOnly

        val previousIsPassword = node.isPassword
        val previousImeOptions = node.imeOptions
        val previousTextFieldManager = node.manager

        val nextIsEditable = enabled && !readOnly

        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.readOnly = readOnly
        node.enabled = enabled
        node.isPassword = isPassword
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester

        // If the attributes affecting semantics changed, invalidate the semantics.
        if (enabled != previousEnabled ||
            nextIsEditable != previousIsEditable ||
            imeOptions != previousImeOptions ||
            isPassword != previousIsPassword ||
            !TextRangeUtils.isCollapsed(value.selection)
        ) {
            // Runs whenever TextRangeUtils.isCollapsed reports false for the selection, so while a
            // range is selected every update invalidates semantics, even when no flag changed.
            ScopeFactory.invalidateSemantics(node)
        }

        // Re-register the callback when the manager changes.
        if (manager !== previousTextFieldManager) {
            // The identity check matches equals, so an equal but distinct manager still gets a new
            // callback; nothing here clears the callback on the previous manager.
            manager.onImeActionPerformed = CoreTextFieldSemanticsCallback(node, 0)
        }
    }

    /**
     * Folds all ten properties with the multiply-by-31 scheme; state and manager use hashCode
     * while equals compares them by identity, which stays consistent because identical objects
     * have equal hashes.
     */
    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + isPassword.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false

        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        // Compared by reference, so two distinct holders count as a change even if they would be
        // equal, and update then runs.
        if (state !== other.state) return false

        if (readOnly != other.readOnly) return false
        if (enabled != other.enabled) return false
        if (isPassword != other.isPassword) return false
        if (offsetMapping != other.offsetMapping) return false

        if (manager !== other.manager) return false

        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
            "transformedText=$transformedText, " +
            "value=$value, " +
            "state=$state, " +
            "readOnly=$readOnly, " +
            "enabled=$enabled, " +
            "isPassword=$isPassword, " +
            "offsetMapping=$offsetMapping, " +
            "manager=$manager, " +
            "imeOptions=$imeOptions, " +
            "focusRequester=$focusRequester" +
            ")"
    }
}
